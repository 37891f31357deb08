/*
 * Runnable that puts a processing-failure message in the QJSP_InfoActivity title and dismisses its
 * progress dialog.
 */
package belviRel.workflow;

/**
 * 处理失败提示
 */
class QjspInfoFailureTask implements Runnable {
	final QJSP_InfoActivity activity;
	QjspInfoFailureTask(QJSP_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.setTitleText("处理失败，请稍候再试或联系管理员！");
		this.activity.progressDialog.dismiss();
	}
}
