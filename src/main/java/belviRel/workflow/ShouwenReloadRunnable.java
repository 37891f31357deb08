/*
 * Calls bindDetailViews and then startLoadTask on BMShouwen_InfoActivity, in that order, on
 * whichever thread runs it.
 */
package belviRel.workflow;

class ShouwenReloadRunnable
  implements Runnable
{
  final BMShouwen_InfoActivity activity;

  ShouwenReloadRunnable(BMShouwen_InfoActivity paramBMShouwen_InfoActivity)
  {
    this.activity = paramBMShouwen_InfoActivity;
  }

  public void run()
  {
    this.activity.bindDetailViews();
    this.activity.startLoadTask();
  }
}
