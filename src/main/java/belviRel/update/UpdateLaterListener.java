/*
 * Later button of the update prompt: it only closes the dialog, leaving the manager untouched and
 * nothing downloaded.
 */
package belviRel.update;

import android.content.DialogInterface;

/**
 * Postpones the update
 */
class UpdateLaterListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	UpdateLaterListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
