/*
 * Rebinds the detail views from activity.details, then starts the background load that fetches the
 * state used for the buttons.
 */
package belviRel.workflow;

class TsglInfoRefreshRunnable implements Runnable {
	final TSGL_InfoActivity activity;

	TsglInfoRefreshRunnable(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// bindViews runs first, so the record is shown before the state request starts.
		activity.bindViews();
		activity.loadInBackground();
	}
}
