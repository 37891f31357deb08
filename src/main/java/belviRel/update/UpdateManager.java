/*
 * Drives an app self-update: checkVersion starts VersionCheckThread, whose result reaches
 * checkUpdate through message 0 on the handler. A server version above the installed versionCode
 * of the fixed package opens a prompt, then the progress dialog and DownloadThread, and installApk
 * opens the finished file. The package-private fields are state shared with the threads, the
 * listeners and UpdateHandler, and the handler binds to the looper of the thread that constructs
 * the manager.
 */
package belviRel.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;

import belviRel.workflow.R;

public class UpdateManager{
	/**
	 * Static, so it is shared by every manager; CancelDownloadListener sets it and DownloadThread
	 * clears it at start.
	 */
	public static boolean cancelDownload = false;

	int latestVersion = 0;
	String apkName = "xawgy_moa.apk";
	Dialog progressDialog;
	String downloadDir;
	Intent serviceIntent;
	private String packageName = "belviRel.xawymoa";
	private boolean silent;
	private String tag = "";
	
	ProgressBar progressBar;
	int progress;
	boolean runInBackground = false;
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	
	Handler handler = new UpdateHandler(this);
	
	Context context;
	
	public UpdateManager(Context context){
		this.context = context;
	}
	
	/**
	 * 获取当前版本号
	 */
	private int getVersionCode(Context context) {
		// Stays 0 when the package is not installed, so any positive server version then counts as
		// newer.
		int versionCode = 0;
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 判断是否有更新
	 */
	private boolean isUpdateAvailable(){
		int version = getVersionCode(context);
		Log.i("moa", "moa----------------"+String.valueOf(version));
		// Installed 5 and server 6 give true; equal versions give false.
		if(latestVersion>version)
			return true;
		else
			return false;
	}
	
	/**
	 * 显示一个是否升级的提示对话框
	 */
	private void showUpdateDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context); 	   //建立对话框
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateConfirmListener(this));
		builder.setNegativeButton(R.string.soft_update_later, new UpdateLaterListener(this));
		Dialog noticeDialog = builder.create();  							   //建立对话框
		noticeDialog.setCancelable(false);
		noticeDialog.show();
	}
	
	final void showDownloadDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.soft_updating);									//设置有标题的对话框
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.softupdate_progress, null);			//下载框界面
		progressBar = (ProgressBar)view.findViewById(R.id.update_progress);
		builder.setView(view);
		builder.setNegativeButton(R.string.soft_update_cancel, new CancelDownloadListener(this));
		builder.setPositiveButton(R.string.soft_update_to_back, new BackgroundUpdateListener(this));
		progressDialog = builder.create();
		builder.setCancelable(false);
		// The dialog closes only through its two buttons, or through DownloadThread when the
		// download ends.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Starts only after progressBar is assigned, because message 1 from the thread writes to
		// the bar.
		startDownload();
	}
	
	
	
	
	/**
	 * 下载文件
	 */
	private void startDownload(){
		Thread downloadThread = new DownloadThread(this);
		downloadThread.start();
	}
	
	/**
	 * 安装apk
	 */
	final void installApk(){
		File apkfile = new File(downloadDir,apkName);
		if (!apkfile.exists()) {
			return;
		}
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
		// The installer activity is started first; killing the own process afterwards ends the app
		// while the installer runs.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
	/**
	 * 检查软件更新
	 */
	public void checkUpdate(){
		if (isUpdateAvailable()){
			showUpdateDialog();
		}
		else{
			// When checkVersion was given silent, a missing update shows no toast.
			if(!silent)
				Toast.makeText(context, R.string.soft_update_no, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * 通过WebService查询最新版本号的线程
	 */
	public void checkVersion(boolean silent) {
		// Stored for checkUpdate, which runs later on the handler once the thread has its
		// response.
		this.silent = silent;
		Thread checkThread = new VersionCheckThread(this);
		checkThread.start();
	}
	
}
