/*
 * Shows background download progress in a status-bar notification. onStartCommand builds the
 * notification with a custom RemoteViews layout, registers DownloadClickReceiver for the button's
 * "download" broadcast, and starts a ProgressUpdateThread. That thread reads the static progress
 * each second and posts the notification again. notification, notificationManager and cancelled
 * are package-visible so the thread and the receiver can use them. progress is static, so it can
 * be set without a reference to the service.
 */
package belviRel.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.widget.RemoteViews;

import belviRel.update.UpdateManager;
import belviRel.workflow.R;

//服务：在通知栏中显示后台下载进度
public class MessageService extends Service{
	/**
	 * Percent, read on each thread pass; at 100 or more the thread shows the finished text and
	 * stops.
	 */
	public static int progress = 0;
	private ProgressUpdateThread updateThread = null;
	private Intent contentIntent  = null;
	private PendingIntent pendingIntent = null;
	private int interval = 1000;
	Notification notification = null;
	NotificationManager notificationManager = null;
	boolean cancelled = false;
	
	
	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	// The notification and its contentView must exist before setupClickAction runs, because
    	// that method attaches the click intent to contentView.
    	notification = new Notification();
		//设置属性值
       notification.icon = R.drawable.icon;
	   notification.tickerText = "后台下载";
	   notification.contentView = new RemoteViews(this.getPackageName(),R.layout.softupdate_progress_for_notification);
       
		// FLAG_AUTO_CANCEL removes the notification when the user taps it.
		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		
		this.setupClickAction();
		
	   notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	   
       contentIntent = new Intent(this,UpdateManager.class);
       pendingIntent = PendingIntent.getActivity(this,0,contentIntent,0);
   		//后台启动一个线程
   		updateThread = new ProgressUpdateThread(this);
   		// running is set before start so the loop makes at least one pass.
   		updateThread.running = true;
   		updateThread.start(); 
       return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
    	//下载未完成时停止进度线程；完成时它自行显示“已完成下载”后结束
    	if (updateThread != null && progress < 100) {
    		updateThread.interrupt();
    	}
    	super.onDestroy();
    }
    
    private void setupClickAction(){
    	DownloadClickReceiver receiver = new DownloadClickReceiver(this);
    	IntentFilter filter = new IntentFilter();
    	filter.addAction("download");
    	this.registerReceiver(receiver, filter);
    	
		// The implicit "download" action matches the filter registered just above, so the
		// broadcast reaches that receiver.
		PendingIntent waitingIntent = PendingIntent.getBroadcast(this, 0, new Intent("download"), 0);
		notification.contentView.setOnClickPendingIntent(R.id.content_button, waitingIntent);
    }
    
}
