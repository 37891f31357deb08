/*
 * Runnable that calls bindViews and then reloadRemote on the HYGL_InfoActivity, in that order.
 */
package belviRel.workflow;

class GlRefreshTask implements Runnable {
    final HYGL_InfoActivity activity;

    GlRefreshTask(HYGL_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindViews();
        activity.reloadRemote();
    }
}
