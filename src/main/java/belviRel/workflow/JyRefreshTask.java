/*
 * Runnable that calls bindViews and then reloadRemote on the HYJY_InfoActivity, in that order.
 */
package belviRel.workflow;

class JyRefreshTask implements Runnable {
    final HYJY_InfoActivity activity;

    JyRefreshTask(HYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindViews();
        activity.reloadRemote();
    }
}
