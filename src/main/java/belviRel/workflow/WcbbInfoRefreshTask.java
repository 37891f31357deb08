package belviRel.workflow;

class WcbbInfoRefreshTask implements Runnable {
	final WCBB_InfoActivity _this;

	WcbbInfoRefreshTask(WCBB_InfoActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		_this.fetchInfo();
		_this.refreshView();
	}

}
