/*
 * Runs BGZL_InfoActivity work on this handler's looper by message code: 0 refreshes the buttons, 2
 * loads the attachment, and any other code does nothing.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class BGZLMessageHandler extends Handler {
	final BGZL_InfoActivity activity;

	BGZLMessageHandler(BGZL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshButtons();
			break;
		case 2:
			activity.loadAttachment();
			break;
		}
		super.handleMessage(msg);
	}
}
