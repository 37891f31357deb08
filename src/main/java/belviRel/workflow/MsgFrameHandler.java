/*
 * Handler for MsgFrameActivity: message 0 logs the activity's extraInfo under the moa tag, and
 * other codes do nothing.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * 页面处理类。
 */
class MsgFrameHandler extends Handler {
	final MsgFrameActivity activity;

	MsgFrameHandler(MsgFrameActivity activity) {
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
