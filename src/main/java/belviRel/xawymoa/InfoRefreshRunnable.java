/*
 * Calls fillViews() and then startUpdateThread() on an XZXX_InfoActivity, so the views are
 * populated before the update request begins.
 */
package belviRel.xawymoa;

class InfoRefreshRunnable implements Runnable
{
	 final XZXX_InfoActivity activity;
  
  InfoRefreshRunnable(XZXX_InfoActivity activity)
  {
	  this.activity = activity;
  }
  
  public void run() {
	  activity.fillViews();
	  activity.startUpdateThread();
	 }
  
}
