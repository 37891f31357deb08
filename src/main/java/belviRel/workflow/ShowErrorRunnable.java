/*
 * Shows the generic failure toast and dismisses the ZHY_InfoActivity's progress dialog; it must
 * run on the UI thread.
 */
package belviRel.workflow;

class ShowErrorRunnable implements Runnable {
	final ZHY_InfoActivity activity;

	ShowErrorRunnable(ZHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.showToast("处理失败，请稍候再试或联系管理员！");
		activity.progressDialog.dismiss();
	}
}
