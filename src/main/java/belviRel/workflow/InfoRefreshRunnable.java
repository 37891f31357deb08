/*
 * Calls bindViews and then loadDetailAsync, in that order, on whatever thread runs it.
 */
package belviRel.workflow;

class InfoRefreshRunnable implements Runnable {
	final Shouwen_InfoActivity activity;

	InfoRefreshRunnable(final Shouwen_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.bindViews();
		activity.loadDetailAsync();
	}
}
