/*
 * Click listener that closes the MsgFrameActivity it was built with by calling finish() on it.
 */
package belviRel.workflow;

import android.view.View;

class MsgFrameCloseListener implements View.OnClickListener {
	final MsgFrameActivity activity;

	MsgFrameCloseListener(MsgFrameActivity paramMsgFrameActivity) {
		this.activity = paramMsgFrameActivity;
	}

	public void onClick(View paramView) {
		this.activity.finish();
	}
}
