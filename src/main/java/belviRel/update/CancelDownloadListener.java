/*
 * Cancel button of the progress dialog: it closes the dialog and raises the static flag that
 * DownloadThread checks after each written chunk.
 */
package belviRel.update;

import android.content.DialogInterface;

/**
 * Cancel for download
 */
class CancelDownloadListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	CancelDownloadListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		//取消下载
		UpdateManager.cancelDownload = true;
	}

}
