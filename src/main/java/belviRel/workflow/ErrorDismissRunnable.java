/*
 * Shows a failure title on the activity and dismisses its loading dialog, so it must run on the UI
 * thread.
 */
package belviRel.workflow;

class ErrorDismissRunnable implements Runnable {
	final Shouwen_InfoActivity activity;

	ErrorDismissRunnable(final Shouwen_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.showTitle("处理失败，请稍候再试或联系管理员！");
		activity.loadingDialog.dismiss();
	}

}
