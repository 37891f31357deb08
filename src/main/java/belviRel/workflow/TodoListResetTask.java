/*
 * Runnable for pull-down refresh. After two seconds it ends the refresh indicator and clears the
 * summary counts when processType is "1". It resets offset and both page numbers, empties items on
 * the UI thread and dataList on the calling thread, then calls reloadData.
 */
package belviRel.workflow;

class TodoListResetTask implements Runnable {
	final TodoList_ManageActivity _this;

	TodoListResetTask(TodoList_ManageActivity _this) {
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
		
		if ("1".equals(_this.processType)){
			_this.firstCount = "";
			_this.secondCount = "";

			_this.handler.sendEmptyMessage(4);
		}

		_this.offset = 0;
		_this.startPage = 1;
		_this.nextPage = 1;

		_this.runOnUiThread(() -> { _this.items.clear(); _this.adapter.notifyDataSetChanged(); });
		_this.dataList.clear();

		_this.reloadData();

	}

}
