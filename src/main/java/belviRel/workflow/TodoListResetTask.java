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
		_this.pullDownView.notifyRefreshComplete();
		
		if (_this.listType == "1"){
			_this.xzfwCnrn = "";
			_this.ggtzCnrn = "";

			_this.clearSummary();
		}

		_this.offset = 0;
		_this.startPage = 1;
		_this.nextPage = 1;

		_this.rows.clear();
		_this.pendingRows.clear();

		_this.loadData();

	}

}
