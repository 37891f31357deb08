/*
 * Handler for ZYDH_InfoActivity that maps message 0 to updateButtons and message 2 to
 * startSubmitThread. Any other code is passed to the base handler unchanged.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class InfoHandlerThree extends Handler {
	final ZYDH_InfoActivity activity;

	InfoHandlerThree(ZYDH_InfoActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateButtons();
			break;
		case 2:
			activity.startSubmitThread();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
