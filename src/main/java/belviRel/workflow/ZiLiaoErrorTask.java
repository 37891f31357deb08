/*
 * Sets the page title to a processing-failed message and dismisses the activity's progress dialog.
 */
package belviRel.workflow;

class ZiLiaoErrorTask implements Runnable {
	final ZiLiaoShangBao_InfoActivity activity;

	ZiLiaoErrorTask(ZiLiaoShangBao_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setPageTitle("处理失败，请稍候再试或联系管理员！");
        activity.progressDialog.dismiss();	
	}
}
