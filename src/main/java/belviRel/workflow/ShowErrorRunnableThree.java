/*
 * Shows the generic failure toast and dismisses the ZYDH_InfoActivity's progress dialog, so it
 * must run on the UI thread.
 */
package belviRel.workflow;

class ShowErrorRunnableThree implements Runnable {
	final ZYDH_InfoActivity activity;

	ShowErrorRunnableThree(ZYDH_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.showToast("处理失败，请稍候再试或联系管理员！");
		activity.progressDialog.dismiss();
	}
}
