/*
 * Calls bindViews and then loadDetails on DHZX_InfoActivity, in that order, each time it runs.
 */
package belviRel.workflow;

class DHZXRefreshRunnable implements Runnable {
    final DHZX_InfoActivity activity;

    DHZXRefreshRunnable(DHZX_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindViews();
        activity.loadDetails();
    }
}
