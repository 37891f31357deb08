/*
 * Calls bindViews and then loadDetailAsync on the activity, in that order, on whatever thread runs
 * it.
 */
package belviRel.workflow;

class JdglLoadRunnable implements Runnable {
    final JDGL_InfoActivity activity;

    JdglLoadRunnable(JDGL_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {

        activity.bindViews();
        activity.loadDetailAsync();

    }
}
