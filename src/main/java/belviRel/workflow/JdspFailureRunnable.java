/*
 * Shows a fixed failure message as the JDSP_Activity title, then dismisses its progressDialog.
 */
package belviRel.workflow;

class JdspFailureRunnable implements Runnable {
	final JDSP_Activity activity;

	JdspFailureRunnable(JDSP_Activity activity) {
		super();
		this.activity = activity;
	}

	public void run() {

		final String FAILURE = "处理失败，请稍候再试或联系管理员！";
		activity.setActivityTitle(FAILURE);
		activity.progressDialog.dismiss();

	}
}
