/*
 * Routes message 0 to the QJSP_InfoActivity's updateButtons and message 2 to its startLoadingRows.
 * Any other code falls through to the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

/**
 * 请假流程单据、处理器
 */
class QjspInfoHandler extends Handler {
	final QJSP_InfoActivity activity;
	QjspInfoHandler(QJSP_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 操作按钮可用性设置
			this.activity.updateButtons();
			break;
		case 2:
			// 信息加载信息
			this.activity.startLoadingRows();
			break;
		}
		super.handleMessage(msg);
	}
}
