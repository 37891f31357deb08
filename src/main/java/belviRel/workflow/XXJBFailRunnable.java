/*
 * Writes a failure message to the activity title and dismisses its progress dialog; both must run
 * on the UI thread.
 */
package belviRel.workflow;

class XXJBFailRunnable implements Runnable {
	final XXJB_InfoActivity activity;

	XXJBFailRunnable(XXJB_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.setTitleText("处理失败，请稍候再试或联系管理员！");
		activity.progressDialog.dismiss();
	}
}
