/*
 * Handles the download dialog's positive button. It resets MessageService's shared progress,
 * starts that service and stores its intent and the serviceStarted flag. DownloadThread and
 * DownloadHandler then use these to copy progress into the service and to stop it.
 */
package belviRel.util;

import android.content.DialogInterface;
import android.content.Intent;

import belviRel.services.MessageService;

class ServiceStartClickListener implements DialogInterface.OnClickListener {
    final UpdateDownloader owner;

    ServiceStartClickListener(UpdateDownloader prmUpdateDownloader) {
        owner = prmUpdateDownloader;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageService.progress = 0;
        owner.serviceIntent = new Intent(owner.context, MessageService.class);
        owner.context.startService(owner.serviceIntent);
        owner.serviceStarted = true;
        dialog.dismiss();
    }
}
