/*
 * Dispatches messages on its looper: what 0 calls updateTopMenu, what 2 calls submitToServer, and
 * other codes reach only the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

//消息处理器：0 更新顶部菜单，2 提交
	class XxbsHandler extends Handler {
		final XXBS_Activity activity;

		XxbsHandler(XXBS_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			case 0:	activity.updateTopMenu();
				break;
			case 2: activity.submitToServer();
				break;
			}
			super.handleMessage(msg);
		}
	}
