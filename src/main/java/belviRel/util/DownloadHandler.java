/*
 * Turns the download thread's message codes into UI and service updates on the handler's thread.
 * Code 1 redraws the dialog's progress bar, code 2 finishes the download and notifies an activity,
 * and code 3 copies the progress into MessageService.
 */
package belviRel.util;

import android.os.Handler;
import android.os.Message;

import belviRel.services.MessageService;

class DownloadHandler extends Handler {
    final UpdateDownloader owner;

    DownloadHandler(UpdateDownloader prmUpdateDownloader) {
        owner = prmUpdateDownloader;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                owner.progressBar.setProgress(owner.progress);
                break;
            case 2:
                if (owner.serviceStarted) {
                    // Forces 100 so the service sees completion even when the computed percentage
                    // stopped short, as it can when the fallback file size was used.
                    owner.progress = 100;
                    MessageService.progress = owner.progress;
                    owner.context.stopService(owner.serviceIntent);
                }
                // The text activity takes priority; the attachment activity is told only when no
                // text activity was supplied.
                if (owner.textActivity != null) {
                    owner.textActivity.onDownloadFinished(owner.apkFile);
                    break;
                } else if (owner.attachmentActivity != null) {
                    owner.attachmentActivity.onDownloadFinished(owner.apkFile);
                    break;
                }
                break;
            case 3:
                MessageService.progress = owner.progress;
                break;
        }
        super.handleMessage(message);
    }
}
