/*
 * Handler for WCBB_InfoActivity. Message 0 calls updateButtons and message 2 calls loadApprovals.
 * Code 99 and any other code do nothing beyond the base handling.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class WcbbInfoHandler extends Handler {
	final WCBB_InfoActivity _this;

	WcbbInfoHandler(WCBB_InfoActivity _this) {
		this._this = _this;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			_this.updateButtons();
			break;
		case 2:
			_this.loadApprovals();
			break;
		case 99:
		default:
			break;

		}
		super.handleMessage(msg);
	}
}
