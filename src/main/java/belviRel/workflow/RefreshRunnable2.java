/*
 * Refreshes a ZTHY_InfoActivity by binding its views first and only then calling loadDetail.
 */
package belviRel.workflow;

class RefreshRunnable2 implements Runnable {
	final ZTHY_InfoActivity activity;

	RefreshRunnable2(ZTHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.bindViews();
		activity.loadDetail();
	}
}
