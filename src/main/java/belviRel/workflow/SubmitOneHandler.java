/*
 * Handles Submit_One_Activity loader messages on the handler's thread. Message 0 closes the
 * loading dialog if one exists and builds the radio buttons; 99 and 98 only print to standard
 * output.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class SubmitOneHandler extends Handler {
	final Submit_One_Activity activity;

	SubmitOneHandler(Submit_One_Activity thisActivity) {
		activity = thisActivity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			activity.buildRadioButtons();
			break;
		case 99:
			System.out.println("error2");
			break;
		case 98:
			System.out.println("error1");
			break;
		}
		super.handleMessage(msg);
	}

}
