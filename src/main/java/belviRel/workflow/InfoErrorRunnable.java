/*
 * Shows a failure toast through the activity's showToast, then dismisses the activity's progress
 * dialog.
 */
package belviRel.workflow;

class InfoErrorRunnable implements Runnable {
	final Email_InfoActivity activity;

	InfoErrorRunnable(Email_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.showToast("处理失败，请稍候再试或联系管理员！");
		this.activity.progressDialog.dismiss();
	}
}
