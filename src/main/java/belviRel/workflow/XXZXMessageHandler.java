/*
 * Routes result messages for the activity: what 0 calls updateButtons, what 2 calls
 * startDateThread, and any other value is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class XXZXMessageHandler extends Handler {
	final XXZX_InfoActivity activity;

	XXZXMessageHandler(XXZX_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// For what 0, a stateCode of three or more characters has its third character logged, so
		// 0000 logs 0. The length guard keeps substring(2, 3) from throwing on shorter codes, and
		// updateButtons runs in either case.
		case 0:
			// 更新按钮状态
			if (activity.stateCode.length() >= 3) Log.i("-----",activity.stateCode.substring(2, 3));			
			activity.updateButtons();			
			break;
		case 2:
			activity.startDateThread();// 提交底层，更新状态
			break;
		}
		super.handleMessage(msg);
	}
}
