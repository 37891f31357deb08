/*
 * Refreshes the download notification about once a second from MessageService.progress and
 * service.cancelled, posting it under id 0 on every pass. The loop ends after posting the finished
 * text at progress 100, after posting the cancelled text, or when onDestroy interrupts its sleep.
 */
package belviRel.services;

import android.os.Looper;

import belviRel.workflow.R;

class ProgressUpdateThread extends Thread {
	/**
	 * volatile, so a write made by another thread is seen by the loop.
	 */
	public volatile boolean running = true;
	final MessageService service;

	ProgressUpdateThread(MessageService serv) {
		this.service = serv;
	}

	@Override
	public void run() {
		Looper.prepare();
		while (running) {
			try {
				// For example, progress 42 shows "已下载42%" with the bar at 42 of 100.
				if (MessageService.progress < 100) {

					service.notification.contentView.setTextViewText(
							R.id.content_view_text1, "已下载" + MessageService.progress + "%");
					service.notification.contentView
							.setProgressBar(R.id.content_view_progress, 100, MessageService.progress,
									false);
				} else {
					service.notification.contentView.setTextViewText(
							R.id.content_view_text1,"已完成下载");
					service.notification.contentView
							.setProgressBar(R.id.content_view_progress, 100, MessageService.progress,
									false);
					
					running = false;
				}
				// Checked after the progress branch, so in the same pass the cancelled text
				// replaces the progress text; the flag is reset so a later download starts
				// uncancelled.
				if(service.cancelled){
					service.notification.contentView.setTextViewText(
							R.id.content_view_text1,"已取消下载");
					service.notification.contentView
							.setProgressBar(R.id.content_view_progress, 100, MessageService.progress,
									false);
					
					running = false;
					service.cancelled = false;
				}
				// Posted on the last pass too, so the finished or cancelled text is what stays
				// shown.
				service.notificationManager.notify(0, service.notification);
				sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				running = false;
			}
		}

	}
}
