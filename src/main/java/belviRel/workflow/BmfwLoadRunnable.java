/*
 * Runnable that fills the BMFW_InfoActivity detail views and then starts its load task, in that
 * order.
 */
package belviRel.workflow;

class BmfwLoadRunnable
        implements Runnable {

    final BMFW_InfoActivity activity;

    BmfwLoadRunnable(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        activity.bindDetailViews();
        activity.startLoadTask();
    }
}
