/*
 * Downloads the file for owner.latestVersion into the download folder on external storage and
 * reports back through the manager's handler. Each read updates owner.progress and sends message
 * 1, plus message 3 once in background mode; end of stream sends message 2, which installs the
 * file. Nothing runs unless storage is mounted, and the streams, connection and progress dialog
 * are closed when the thread ends.
 */
package belviRel.update;

import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * APK 下载线程
 */
class DownloadThread extends Thread {

	final UpdateManager owner;

	DownloadThread(UpdateManager owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Reset at start so that a cancel left from an earlier download does not stop this one at
		// once.
		UpdateManager.cancelDownload = false;
		HttpURLConnection httpcon = null;
		InputStream in = null;
		FileOutputStream out = null;
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String sdpath = Environment.getExternalStorageDirectory() + "/";
				
				owner.downloadDir = sdpath + "download";
				URL url = new URL("http://oa.campus.example/WebServer/Service/xawy_v" + owner.latestVersion + ".apk");
				Log.i("测试" + 1, "测试" + 3 + "----------------" + url);
				httpcon = (HttpURLConnection) url.openConnection();
				// Asks for no compression so that the content length matches the bytes actually
				// read.
				httpcon.setRequestProperty("Accept-Encoding", "identity");
				httpcon.connect();
				int length = httpcon.getContentLength();
				in = httpcon.getInputStream();
				File file2 = new File(owner.downloadDir);
				if (!file2.exists()) file2.mkdir();
				File apkFile = new File(owner.downloadDir,owner.apkName);

				out = new FileOutputStream(apkFile);

				byte[] bytes = new byte[1024];
				int count = 0;
				while (true) {
					int num = in.read(bytes);
					// On the last pass read returns -1, which lowers count by one: with length
					// 2048 and two full chunks, progress reads 50, 100, then 99 before message 2.
					count += num;
					owner.progress = (int) (((float) count / length) * 100);

					owner.handler.sendEmptyMessage(1);// 下载进度刷新

					// 已经切换到后台的消息的位置
					if (owner.runInBackground) {
						owner.handler.sendEmptyMessage(3);
					}

					if (num <= 0) {
						owner.handler.sendEmptyMessage(2);// 下载完毕
						break;
					}
					out.write(bytes, 0, num);

					if (UpdateManager.cancelDownload) break;
				}

				out.close();
				in.close();
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			if (owner.runInBackground) owner.context.stopService(owner.serviceIntent);
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (httpcon != null) httpcon.disconnect();
		}
		if( owner.progressDialog != null ) {
			owner.progressDialog.dismiss();
		}
	}

	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
