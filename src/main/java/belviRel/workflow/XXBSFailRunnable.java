/*
 * Shows a failure message in the activity title and dismisses its loading dialog; both are view
 * changes, so post it to the UI thread.
 */
package belviRel.workflow;

class XXBSFailRunnable implements Runnable {
	final XXBS_InfoActivity activity;

	XXBSFailRunnable(XXBS_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.setTitleText("处理失败，请稍候再试或联系管理员！");
		activity.loadingDialog.dismiss();
	}
}
