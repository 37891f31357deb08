/*
 * Calls bindDetailViews and then startLoadTask on BSZN_InfoActivity, in that order, on whichever
 * thread runs it.
 */
package belviRel.workflow;

class SznReloadRunnable
  implements Runnable
{
	final BSZN_InfoActivity activity;

  SznReloadRunnable(BSZN_InfoActivity paramBSZN_InfoActivity)
  {
	 this.activity = paramBSZN_InfoActivity;
  }

  public void run()
  {
    this.activity.bindDetailViews();
    this.activity.startLoadTask();
  }
}
