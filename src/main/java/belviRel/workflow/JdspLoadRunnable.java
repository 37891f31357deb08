/*
 * Runs bindViews and then loadDetailAsync on the JDSP_Activity, in that order.
 */
package belviRel.workflow;

class JdspLoadRunnable implements Runnable {

	final JDSP_Activity activity;

	JdspLoadRunnable(JDSP_Activity jDSP_Activity) {
		super();
		this.activity = jDSP_Activity;
	}

	public void run() {

		activity.bindViews();
		activity.loadDetailAsync();

	}

}
