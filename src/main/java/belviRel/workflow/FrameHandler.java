/*
 * Handles no message codes itself; every message goes straight to the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class FrameHandler extends Handler {
	
	final Email_FrameActivity activity;
	
	FrameHandler(Email_FrameActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
	}
}
