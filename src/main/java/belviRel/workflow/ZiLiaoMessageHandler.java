/*
 * Dispatches ZiLiaoShangBao_InfoActivity work on this handler's looper by message code: 0 calls
 * updateButtons, 2 calls startSaveThread, and other codes are ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class ZiLiaoMessageHandler extends Handler {
	final ZiLiaoShangBao_InfoActivity activity;

	ZiLiaoMessageHandler(ZiLiaoShangBao_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateButtons();
			break;
		case 2:
			activity.startSaveThread();
			break;
		}
		super.handleMessage(msg);
	}
}
