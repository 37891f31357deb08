/*
 * Runnable that shows a failure toast on the WCBB_InfoActivity and then dismisses its progress
 * dialog.
 */
package belviRel.workflow;

class WcbbInfoErrorTask implements Runnable {
	final WCBB_InfoActivity _this;

	WcbbInfoErrorTask(WCBB_InfoActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {
		_this.showToast("处理失败，请稍候再试或联系管理员！");
		_this.progressDialog.dismiss();
	}

}
