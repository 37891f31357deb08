package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

/**
 * Turns worker-thread results into UI actions: 0 redraws the buttons from the loaded state, and 2
 * starts a fresh background reload after a status change.
 */
class TsglInfoHandler extends Handler {
	final TSGL_InfoActivity activity;

	TsglInfoHandler(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 加载按钮
			activity.updateButtons();

			break;
		case 2:
			// 更改状态
			activity.reloadInBackground();
			break;
		}
		// Other message codes reach the base handler without any action here.
		super.handleMessage(msg);
	}
}
