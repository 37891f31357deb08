/*
 * Handles the "download" broadcast that the notification's button sends by raising three cancel
 * flags: the static ones on UpdateManager and UpdateDownloader, and the service's own flag, which
 * ProgressUpdateThread checks on each pass to show the cancelled text and stop.
 */
package belviRel.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import belviRel.update.UpdateManager;
import belviRel.util.UpdateDownloader;

class DownloadClickReceiver extends BroadcastReceiver {
	final MessageService service;

	DownloadClickReceiver(MessageService serv) {
		this.service = serv;
	}

	private boolean received = false;

	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		String action = intent.getAction();
		// The filter registered in MessageService.setupClickAction holds only this action.
		if(action.equals("download")){
			Log.i("moa","----------有click------");
			// Each flag is set in its own try, so an exception from one does not stop the later
			// flags from being set.
			try{
				UpdateManager.cancelDownload = true;
			}catch(Exception e){
				System.out.println(e);
				e.printStackTrace();
			}
			try{
				UpdateDownloader.cancelled = true;
			}catch(Exception e){
				System.out.println(e);
				e.printStackTrace();
			}
			
			service.cancelled = true;
			
		}
	}
}
