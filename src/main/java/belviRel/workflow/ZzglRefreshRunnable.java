/*
 * Rebinds the ZZGL info activity's views and then starts its update thread, in that order.
 */
package belviRel.workflow;

class ZzglRefreshRunnable implements Runnable
{
    final ZZGL_InfoActivity activity ;

    ZzglRefreshRunnable(ZZGL_InfoActivity infoActivity)
    {
        activity = infoActivity;
    }

    public void run()
    {
        activity.bindViews();
        activity.startUpdateThread();
    }
}
