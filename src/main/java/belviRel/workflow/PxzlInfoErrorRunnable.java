package belviRel.workflow;

/**
 * Shows a failure message through setTitleText and dismisses the progress dialog; it touches
 * views, so it must run on the UI thread.
 */
class PxzlInfoErrorRunnable implements Runnable {
	final PXZL_InfoActivity activity;

	PxzlInfoErrorRunnable(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void run() {
		this.activity.setTitleText("处理失败，请稍候再试或联系管理员！");
		this.activity.progressDialog.dismiss();
	}
}
