package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

/**
 * Message code 2 starts loading rows and code 0 updates the buttons, matching the codes the Pxzl
 * worker threads send; other codes do nothing.
 */
class PxzlInfoHandler extends Handler {
	final PXZL_InfoActivity activity;

	PxzlInfoHandler(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 2:
			activity.startLoadingRows();
			break;
		case 0:
			activity.updateButtons();
			break;
		}
		super.handleMessage(message);
	}
}
