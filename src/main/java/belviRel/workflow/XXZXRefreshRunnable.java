/*
 * Calls the activity's fillViews and then startUpdateThread, in that order, each time it runs.
 */
package belviRel.workflow;

class XXZXRefreshRunnable implements Runnable {
	final XXZX_InfoActivity activity;

	XXZXRefreshRunnable(XXZX_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.fillViews();
		activity.startUpdateThread();
	}
}
