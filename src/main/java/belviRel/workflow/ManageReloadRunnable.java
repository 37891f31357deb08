/*
 * After a two-second pause, resets paging to the first page and reloads. The shown mails list is
 * cleared on the UI thread, while items and the counters are reset on the running thread before
 * checkLoginAndLoad starts the fetch.
 */
package belviRel.workflow;

/**
 * 刷新列表线程
 */
class ManageReloadRunnable implements Runnable {
	final Email_ManageActivity activity;

	ManageReloadRunnable(Email_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.activity.pullDownView.refreshComplete();
		this.activity.loadedCount = 0;
		this.activity.page = 1;
		this.activity.pageCount = 1;
		this.activity.runOnUiThread(() -> { this.activity.mails.clear(); this.activity.adapter.notifyDataSetChanged(); });
		this.activity.items.clear();
		this.activity.checkLoginAndLoad();
	}
}
