/*
 * Runnable that waits two seconds and ends the pull-down refresh. It resets offset and both page
 * numbers to the start, empties the visible rows on the UI thread and pendingRows on the calling
 * thread, then calls loadData.
 */
package belviRel.workflow;

class TableAllListResetTask implements Runnable {
	final TableAllList_ManageActivity _this;

	TableAllListResetTask(TableAllList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		_this.pullDownView.refreshComplete();

		_this.offset = 0;
		_this.startPage = 1;
		_this.nextPage = 1;

		_this.runOnUiThread(() -> { _this.rows.clear(); _this.adapter.notifyDataSetChanged(); });
		_this.pendingRows.clear();

		_this.loadData();

	}

}
