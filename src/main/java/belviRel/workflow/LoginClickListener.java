/*
 * Login button handler: it shows the progress dialog and then calls activity.login, so the dialog
 * is visible while the attempt runs.
 */
package belviRel.workflow;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.progressDialog.show();
		activity.login();
	}

}
