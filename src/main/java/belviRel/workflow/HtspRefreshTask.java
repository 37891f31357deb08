/*
 * Runs bindFields and then loadDetail on the activity, in that order.
 */
package belviRel.workflow;

class HtspRefreshTask implements Runnable {
    final HTSP_Activity activity;

    HtspRefreshTask(HTSP_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bindFields();
        this.activity.loadDetail();
    }
}
