/*
 * Rebinds the detail views from current data, then starts a fresh load from the server, in that
 * order.
 */
package belviRel.workflow;

//重新绑定详细信息并重新加载
	class XwhyjyRefreshRunnable implements Runnable {
		final XWHYJY_InfoActivity activity;

		XwhyjyRefreshRunnable(XWHYJY_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.bindDetailViews();
			activity.loadFromServer();

        }
	}
