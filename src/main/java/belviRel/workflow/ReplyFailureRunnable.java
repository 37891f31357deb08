/*
 * Shows a failure toast on the reply screen and dismisses its progress dialog when run.
 */
package belviRel.workflow;

class ReplyFailureRunnable implements Runnable {
	final Email_ReplyActivity activity;

	ReplyFailureRunnable(Email_ReplyActivity email_replyActivity) {
		super();
		activity = email_replyActivity;
	}

	public void run() {
		activity.showToast("处理失败，请稍候再试或联系管理员！");
		activity.progressDialog.dismiss();

	}
}
