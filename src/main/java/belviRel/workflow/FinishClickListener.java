/*
 * Finishes the Email_SendActivity it was built with whenever the view it listens to is clicked.
 */
package belviRel.workflow;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final Email_SendActivity activity;
	FinishClickListener(Email_SendActivity email_SendActivity){
		activity = email_SendActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
