/*
 * Routes result messages for the activity: what 0 calls updateButtons, what 2 calls
 * startDateThread, and any other value is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class XXJBMessageHandler extends Handler {
	final XXJB_InfoActivity activity;

	XXJBMessageHandler(XXJB_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateButtons();// 更新按钮状态
			break;
		case 2:
			activity.startDateThread();// 提交底层，更新状态
			break;
		}
		super.handleMessage(msg);
	}
}
