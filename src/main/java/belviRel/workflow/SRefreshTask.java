/*
 * Runnable that calls bindViews and then reloadRemote on the HYS_InfoActivity, in that order.
 */
package belviRel.workflow;

class SRefreshTask implements Runnable {
    final HYS_InfoActivity activity;

    SRefreshTask(HYS_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindViews();
        activity.reloadRemote();
    }
}
