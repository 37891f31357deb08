/*
 * Runs worker results on LXSP_Activity's handler thread: 0 calls updateTopMenu, 2 calls
 * getWdXXInfo, and any other code is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

/**
 * 子线程和UI界面通信类。
 */
class ResultHandler extends Handler {
	final LXSP_Activity activity;

	ResultHandler(LXSP_Activity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateTopMenu();
			break;
		case 2:
			activity.getWdXXInfo();
			break;
		}
		super.handleMessage(msg);
	}
}
