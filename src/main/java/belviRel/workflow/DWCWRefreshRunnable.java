/*
 * Calls bindViews and then loadDetails on DWCWHYJY_InfoActivity, in that order, each time it runs.
 */
package belviRel.workflow;

class DWCWRefreshRunnable implements Runnable {
    final DWCWHYJY_InfoActivity activity;

    DWCWRefreshRunnable(DWCWHYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bindViews();
        activity.loadDetails();
    }
}
