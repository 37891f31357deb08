/*
 * Handler for ZYDH_FrameActivity. On message 0, sent by FetchDateFrameThread after it sets
 * extraInfo, it logs extraInfo under the tag "moa"; other codes are ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class FrameHandler2 extends Handler {
	final ZYDH_FrameActivity activity;

	FrameHandler2(ZYDH_FrameActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Log.i("moa", activity.extraInfo);
			break;
		}
		super.handleMessage(msg);
	}
}
