/*
 * Handles the download dialog's negative button by dismissing the dialog and setting the static
 * cancel flag that DownloadThread checks after each chunk it writes.
 */
package belviRel.util;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final UpdateDownloader owner;

    CancelClickListener(UpdateDownloader prmUpdateDownloader) {
        owner = prmUpdateDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        UpdateDownloader.cancelled = true;
    }
}
