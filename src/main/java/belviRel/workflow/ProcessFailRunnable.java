/*
 * Failure path for LXSP_Activity: it sets a processing-failed message in the title bar and then
 * dismisses the dialog.
 */
package belviRel.workflow;

class ProcessFailRunnable implements Runnable {
	final LXSP_Activity activity;

	ProcessFailRunnable(LXSP_Activity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.setTitleBar("处理失败，请稍候再试或联系管理员！");
		activity.dialog.dismiss();
	}
}
