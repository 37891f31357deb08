package belviRel.workflow;

/**
 * Runnable that populates fields and re-loads data for leader-schedule detail page.
 */
class LdyyRefreshRunnable implements Runnable {
    final LDYY_InfoActivity activity;

    LdyyRefreshRunnable(LDYY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initView();
        activity.startTask();
    }
}
