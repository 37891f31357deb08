/*
 * Runnable that reloads the activity's record first and then binds it to its views.
 */
package belviRel.workflow;

class WcbbInfoRefreshTask implements Runnable {
	final WCBB_InfoActivity _this;

	WcbbInfoRefreshTask(WCBB_InfoActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		_this.loadRecord();
		_this.bindViews();
	}

}
