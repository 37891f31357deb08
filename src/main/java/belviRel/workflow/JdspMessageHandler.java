/*
 * Handles JDSP_Activity messages: 0 calls updateButtons, 2 calls loadStatusAsync to reload the
 * status, and other codes are ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class JdspMessageHandler extends Handler {

	final JDSP_Activity activity;

	JdspMessageHandler(JDSP_Activity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			activity.updateButtons();
			break;

		case 2:
			// 重新加载当前文件的状态
			activity.loadStatusAsync();
			break;
		}
		super.handleMessage(msg);
	}
}
