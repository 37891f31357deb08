/*
 * Refreshes a ZYDH_InfoActivity by binding its views first, then starting its update thread.
 */
package belviRel.workflow;

class RefreshRunnableTwo implements Runnable {
	final ZYDH_InfoActivity activity;

	RefreshRunnableTwo(ZYDH_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.bindViews();
		activity.startUpdateThread();
	}
}
