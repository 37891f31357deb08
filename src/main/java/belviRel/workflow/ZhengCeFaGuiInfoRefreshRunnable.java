/*
 * Rebinds the info activity's views and then starts its update thread, in that order, on whichever
 * thread this runnable is posted to.
 */
package belviRel.workflow;

class ZhengCeFaGuiInfoRefreshRunnable implements Runnable
{
    final ZhengCeFaGui_InfoActivity activity;

    ZhengCeFaGuiInfoRefreshRunnable(ZhengCeFaGui_InfoActivity infoActivity)
    {
        activity = infoActivity;
    }

    public void run()
    {
        activity.bindViews();
        activity.startUpdateThread();
    }
}
