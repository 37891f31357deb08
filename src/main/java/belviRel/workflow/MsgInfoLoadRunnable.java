/*
 * Fills the activity's fields first, then starts its load thread.
 */
package belviRel.workflow;

class MsgInfoLoadRunnable implements Runnable {
	final MsgInfoActivity activity;

	MsgInfoLoadRunnable(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
	}

	public void run() {
		this.activity.fillFields();
		this.activity.startLoadThread();
	}
}
