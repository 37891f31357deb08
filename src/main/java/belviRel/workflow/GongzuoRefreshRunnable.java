/*
 * Calls the activity's bindViews and then loadDetail, in that order, each time it runs.
 */
package belviRel.workflow;

class GongzuoRefreshRunnable implements Runnable {
	final GongZuoDuBan_InfoActivity activity;
	
	GongzuoRefreshRunnable(GongZuoDuBan_InfoActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.bindViews();
		activity.loadDetail();
	}
}
