/*
 * Click listener tied to a fixed index given at construction; each click passes that index to
 * handlePageSelected, so each selectable item needs its own instance.
 */
package belviRel.workflow;

import android.view.View;

public class MsgFrameItemClickListener implements View.OnClickListener {
	final MsgFrameActivity activity;
	private int index = 0;

	public MsgFrameItemClickListener(MsgFrameActivity paramMsgFrameActivity,
			int paramInt) {
		this.activity = paramMsgFrameActivity;
		this.index = paramInt;
	}

	public void onClick(View paramView) {
		this.activity.handlePageSelected(this.index);
	}
}
