/*
 * Handler for XFGL_InfoActivity. Message 0 logs one status character and updates the buttons;
 * message 2 reloads the data.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class XFGLInfoHandler extends Handler {
	final XFGL_InfoActivity activity;
	
	/**
	 * 详情界面需要的消息处理器
	 */
	XFGLInfoHandler(XFGL_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// substring(2, 3) needs status to have at least three characters; the "0000" fallback
			// gives "0".
			Log.i("-----", activity.status.substring(2, 3));
			activity.updateButtons(); // 更新按钮显示
			break;
		case 2:// 刷新数据
			activity.refreshData();
			break;
		}
		super.handleMessage(msg);
	}
}
