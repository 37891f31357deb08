/*
 * Rebinds the detail views from current data, then starts a fresh server load.
 */
package belviRel.workflow;

//重新绑定详细信息并重新加载
	 class XxbsRefreshRunnable implements Runnable {
		final XXBS_Activity activity;

		XxbsRefreshRunnable(XXBS_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.bindDetailViews();
			activity.loadFromServer();

		}
	}
