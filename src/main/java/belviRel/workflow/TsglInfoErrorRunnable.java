package belviRel.workflow;

/**
 * Shows the failure title and closes the loading dialog, on whichever thread runs it.
 */
class TsglInfoErrorRunnable implements Runnable {
	final TSGL_InfoActivity activity;

	TsglInfoErrorRunnable(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.showTitle("处理失败，请稍候再试或联系管理员！");
		// The dialog is dismissed after the title is set, so the message is in place when the
		// screen is uncovered.
		activity.loadingDialog.dismiss();
	}
}
