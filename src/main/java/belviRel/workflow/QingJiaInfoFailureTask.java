/*
 * Runnable that shows a processing-failure toast on the leave-info activity and then dismisses its
 * progress dialog.
 */
package belviRel.workflow;

/**
 * 处理失败提示
 */
class QingJiaInfoFailureTask implements Runnable {
	final QingJiaGuanLi_InfoActivity activity;
	QingJiaInfoFailureTask(QingJiaGuanLi_InfoActivity whose) {
		this.activity = whose;
	}
	@Override
	public void run() {
		this.activity.showToast("处理失败，请稍候再试或联系管理员！");
		this.activity.progressDialog.dismiss();
	}
}
