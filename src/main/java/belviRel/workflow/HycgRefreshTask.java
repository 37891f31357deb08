/*
 * Calls bindFields, then loadDetail, on the activity in that order.
 */
package belviRel.workflow;

class HycgRefreshTask implements Runnable {
    final HYCG_Activity activity;

    HycgRefreshTask(HYCG_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bindFields();
        this.activity.loadDetail();
    }
}
