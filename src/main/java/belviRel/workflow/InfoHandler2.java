/*
 * Dispatches loader results on the handler's thread: what 0 calls refreshButtons and what 2 calls
 * loadStatusAsync. Other codes only reach the base handler call.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class InfoHandler2 extends Handler {
	final Shouwen_InfoActivity activity;

	InfoHandler2(final Shouwen_InfoActivity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(final Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshButtons();
			break;
		case 2:
			activity.loadStatusAsync();
			break;
		}
		super.handleMessage(msg);
	}
}
