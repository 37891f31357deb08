/*
 * Opens Email_ManageActivity with the extra dbfl "0" and FLAG_ACTIVITY_CLEAR_TOP, which clears
 * activities above an existing instance, then finishes the dialog activity.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ManageLaunchListener implements View.OnClickListener {
	final EmailMenuDialog dialog;

	ManageLaunchListener(EmailMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(dialog, Email_ManageActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("dbfl", "0");
		dialog.startActivity(intent);
		dialog.finish();
	}
}
