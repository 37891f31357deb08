/*
 * Moves a running download to the background: it zeroes the static progress in MessageService,
 * starts that service, and sets the manager flag that routes later progress to it.
 */
package belviRel.update;

import android.content.DialogInterface;
import android.content.Intent;

import belviRel.services.MessageService;

/**
 * Update in the background
 */
class BackgroundUpdateListener implements DialogInterface.OnClickListener {

	final UpdateManager owner;

	BackgroundUpdateListener(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//启动一个服务，来监视进度
		MessageService.progress = 0;
		owner.serviceIntent = new Intent(owner.context, MessageService.class);
		owner.context.startService(owner.serviceIntent);
		// DownloadThread and UpdateHandler read this flag on each chunk and at completion.
		owner.runInBackground = true;
		dialog.dismiss();
	}

}
