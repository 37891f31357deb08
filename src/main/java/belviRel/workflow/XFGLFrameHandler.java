/*
 * Handler for XFGLFrameActivity messages. Message 0, which XFGLFrameQueryThread sends after
 * setting opinion, only logs that opinion under tag moa.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * @title: 文件名称: XFGLFrameHandler
 * <p>
 * @description: XFGLFrameActivity 使用的消息处理器Handler
 */
class XFGLFrameHandler extends Handler {
	final XFGLFrameActivity activity;

	XFGLFrameHandler(XFGLFrameActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Log.i("moa", activity.opinion);
			break;
		}
		super.handleMessage(msg);
	}
}
