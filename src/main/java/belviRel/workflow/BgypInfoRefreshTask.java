/*
 * Runnable that reloads the activity's detail data first and then binds it to the views.
 */
package belviRel.workflow;

class BgypInfoRefreshTask implements Runnable {
	final BGYP_InfoActivity activity;

	BgypInfoRefreshTask(BGYP_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadDetail();
		activity.bindViews();
	}

}
