/*
 * Calls bindViews and then loadDetails on Cpj_InfoActivity, in that order, on whichever thread
 * runs it.
 */
package belviRel.workflow;

 class CpjReloadRunnable implements Runnable
{
  CpjReloadRunnable(Cpj_InfoActivity activity)
  {
	  this.activity=activity;
  }
  final Cpj_InfoActivity activity;
public void run()
  {
    this.activity.bindViews();
    this.activity.loadDetails();
  }
}
