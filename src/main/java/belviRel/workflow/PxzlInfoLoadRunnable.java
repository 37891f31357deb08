/*
 * Binds the activity's views first, then starts loading its data.
 */
package belviRel.workflow;

class PxzlInfoLoadRunnable implements Runnable {
	final PXZL_InfoActivity activity;

	PxzlInfoLoadRunnable(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void run() {
		this.activity.bindViews();
		this.activity.startLoadingData();
	}
}
