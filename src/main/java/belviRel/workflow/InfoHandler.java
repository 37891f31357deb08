/*
 * When InfoLoader sends what 0, shows the loaded mail and then dismisses the progress dialog; any
 * other code goes only to the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class InfoHandler extends Handler {

	final Email_InfoActivity activity;

	InfoHandler(Email_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 显示邮件详情
			this.activity.showMail();
			this.activity.progressDialog.dismiss();
			break;
		}
		super.handleMessage(msg);
	}
}
