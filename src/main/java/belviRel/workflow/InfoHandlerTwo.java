/*
 * Handler for ZTHY_InfoActivity. Message 0 refreshes the buttons and message 2 calls loadFlow; any
 * other code is left to the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class InfoHandlerTwo extends Handler {
	final ZTHY_InfoActivity activity;

	InfoHandlerTwo(ZTHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateButtons();
			break;
		case 2:
			activity.loadFlow();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
