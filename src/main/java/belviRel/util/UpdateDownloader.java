/*
 * Shows a non-cancelable progress dialog and downloads a file on a background thread. show()
 * builds the dialog and then starts DownloadThread. The thread writes progress and the file into
 * this object's package-private fields, and DownloadHandler applies them and notifies the text or
 * attachment activity when the download is done. The negative button sets the static cancelled
 * flag, and the positive button starts MessageService so progress is copied to it.
 */
package belviRel.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;

import belviRel.workflow.AttachmentActivity;
import belviRel.workflow.MainTextActivity;
import belviRel.workflow.R;

public class UpdateDownloader {
	MainTextActivity textActivity = null;
	AttachmentActivity attachmentActivity = null;
	Context context = null;

	/**
	 * Static, so every downloader shares it; DownloadThread clears it each time it starts.
	 */
	public static boolean cancelled = false;

	public UpdateDownloader(MainTextActivity textActivity,
			AttachmentActivity attachmentActivity, Context context, String url,
			File saveDir, String fileName) {
		this.textActivity = textActivity;
		this.attachmentActivity = attachmentActivity;
		this.context = context;
		this.url = url;
		this.saveDir = saveDir;
		this.fileName = fileName;
	}

	private String pendingText = "";

	int progress = 0;
	Dialog progressDialog;
	ProgressBar progressBar;

	String url;
	File saveDir;
	String fileName;
	File apkFile;

	boolean serviceStarted = false;

	Intent serviceIntent;

	private void startDownload() {
		new DownloadThread(this).start();
	}

	/**
	 * Created while the object is being constructed, so its messages run on the constructing
	 * thread's looper.
	 */
	Handler handler = new DownloadHandler(this);

	public void show() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.downing);
		View updateDialog = LayoutInflater.from(context).inflate(
				R.layout.softupdate_progress, null);
		progressBar = (ProgressBar) updateDialog
				.findViewById(R.id.update_progress);
		builder.setView(updateDialog);
		builder.setNegativeButton(R.string.soft_update_cancel,
				new CancelClickListener(this));
		builder.setPositiveButton(R.string.soft_update_to_back,
				new ServiceStartClickListener(this));
		progressDialog = builder.create();
		builder.setCancelable(false);
		// Back presses and outside touches don't close the dialog; only its two buttons do.
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Started after progressBar is assigned, because the handler's case 1 writes to it as soon
		// as the first chunk arrives.
		startDownload();
	}

}
