package belviRel.workflow;

/**
 * Runnable that populates fields and re-loads data for notification detail page.
 */
class JytzRefreshRunnable implements Runnable {
    final JYTZ_InfoActivity activity;

    JytzRefreshRunnable(JYTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initView();
        activity.startTask();
    }
}
