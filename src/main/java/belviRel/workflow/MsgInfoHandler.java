/*
 * Message code 2 starts the refresh thread and code 0 updates the operation buttons, matching the
 * codes the MsgInfo worker threads send; other codes do nothing.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class MsgInfoHandler extends Handler {
	final MsgInfoActivity activity;

	MsgInfoHandler(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 2:
			activity.startRefreshThread();
			break;
		case 0:
			activity.updateOperationButtons();
			break;
		}
		super.handleMessage(message);
	}
}
