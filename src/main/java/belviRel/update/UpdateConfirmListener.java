/*
 * Confirm button of the update prompt: it closes the prompt and calls showDownloadDialog, which
 * shows the progress dialog and starts the download thread.
 */
package belviRel.update;

import android.content.DialogInterface;

/**
 * Confirmation for a new update
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	UpdateConfirmListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//弹出下载提示框
		owner.showDownloadDialog();
	}

}
