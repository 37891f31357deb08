/*
 * Routes result messages for the activity: what 0 calls updateTopMenu, what 2 calls
 * submitToServer, and any other value is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class XXBSMessageHandler extends Handler {
	final XXBS_InfoActivity activity;

	XXBSMessageHandler(XXBS_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.updateTopMenu();// 更新按钮状态
			break;
		case 2:
			activity.submitToServer();// 提交底层，更新状态
			break;
		}
		super.handleMessage(msg);
	}
}
