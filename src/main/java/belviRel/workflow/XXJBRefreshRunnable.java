/*
 * Calls the activity's fillViews and then startUpdateThread, in that order, each time it runs.
 */
package belviRel.workflow;

class XXJBRefreshRunnable implements Runnable {

	final XXJB_InfoActivity activity;
	XXJBRefreshRunnable(XXJB_InfoActivity activity)
	{
		this.activity=activity;
	}
		public void run() {
			activity.fillViews();
			activity.startUpdateThread();
		}
	}
