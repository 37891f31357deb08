/*
 * Dispatches messages to the activity: 0 refreshes the buttons, 2 loads the attachment, and other
 * codes fall through to the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

	/**消息处理器：0 更新顶部菜单，2 提交
	 */
	class BgypHandler extends Handler {
		final BGYP_InfoActivity activity;

		BgypHandler(BGYP_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
			// substring(2, 3) requires state to be at least three characters long.
			case 0: Log.i("-----", activity.state.substring(2, 3));
				activity.refreshButtons();
				break;
			case 2: activity.loadAttachment();
				break;
			}
			super.handleMessage(msg);
		}
	}
