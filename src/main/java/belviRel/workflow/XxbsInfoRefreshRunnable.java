/*
 * Rebinds the info screen's detail views from current data, then starts another server load.
 */
package belviRel.workflow;

//重新绑定详细信息并重新加载
	 class XxbsInfoRefreshRunnable implements Runnable {
		final XXBS_InfoActivity activity;

		XxbsInfoRefreshRunnable(XXBS_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.bindDetailViews();
			activity.loadFromServer();

		}
	}
