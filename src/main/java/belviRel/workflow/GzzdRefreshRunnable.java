/*
 * Runs the activity's bindViews and then loadDetail, in that order.
 */
package belviRel.workflow;

class GzzdRefreshRunnable implements Runnable {
	final GZZD_InfoActivity activity;
	
	GzzdRefreshRunnable(GZZD_InfoActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.bindViews();
		activity.loadDetail();
	}
}
