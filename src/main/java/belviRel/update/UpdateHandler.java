/*
 * Turns message codes from the worker threads into work on the manager's looper thread: 0 runs
 * checkUpdate, 1 moves the progress bar, 2 installs after stopping the service in background mode,
 * and 3 copies progress into MessageService.
 */
package belviRel.update;

import android.os.Handler;
import android.os.Message;

import belviRel.services.MessageService;

/**
 * Handling messages of asynchronous events
 */
class UpdateHandler extends Handler {

	final UpdateManager owner;

	UpdateHandler(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			owner.checkUpdate();
			break;
		case 1:
			owner.progressBar.setProgress(owner.progress);
			break;
		case 2:
			//后台状态下完成下载，终止服务，把进度改为100
			if(owner.runInBackground){
				owner.progress = 100;
				MessageService.progress = owner.progress;
				owner.context.stopService(owner.serviceIntent);
			}
			owner.installApk();
			break;
		case 3:
			MessageService.progress = owner.progress;
			break;
		}
		super.handleMessage(msg);
	}

}
