package belviRel.workflow;

class BgypInfoRefreshTask implements Runnable {
	final BGYP_InfoActivity _this;

	BgypInfoRefreshTask(BGYP_InfoActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		_this.loadDetail();
		_this.bindViews();
	}

}
