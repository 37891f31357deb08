/*
 * Shows a failure message through showTitle and dismisses the progress dialog; it touches views,
 * so it must run on the UI thread.
 */
package belviRel.workflow;

class MsgInfoErrorRunnable implements Runnable {
	final MsgInfoActivity activity;

	MsgInfoErrorRunnable(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
	}

	public void run() {
		this.activity.showTitle("处理失败，请稍候再试或联系管理员！");
		this.activity.progressDialog.dismiss();
	}
}
