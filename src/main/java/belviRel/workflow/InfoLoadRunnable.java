/*
 * Binds the activity's views first and then loads its detail, always in that order.
 */
package belviRel.workflow;

class InfoLoadRunnable implements Runnable {
    final GGTZ_InfoActivity activity;

    InfoLoadRunnable(GGTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.bindViews();
        activity.loadDetail();
    }
}
