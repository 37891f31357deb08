/*
 * Handles MainTextActivity messages. Code 0 opens the downloaded file from the moa folder on
 * external storage, 1 shows the file name, and 2 shows a network-failure toast. Codes 0 and 1
 * dismiss the progress dialog, and code 0 does so even if opening fails.
 */
package belviRel.workflow;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

/**
 * 正文界面处理类。
 */
class MainTextHandler extends Handler {
	final MainTextActivity activity;

	MainTextHandler(MainTextActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				File apkFile = new File(Environment
						.getExternalStorageDirectory()
						+ "/moa/" + activity.fileName);
				System.out.println("wenjianlujin-"
						+ Environment.getExternalStorageDirectory()
						+ "/moa/" + activity.fileName);
				// The file opens only when its canonical path lies inside the moa folder, so a
				// fileName containing .. cannot reach elsewhere. Exceptions are ignored.
				if (isInsideDir(new File(Environment
						.getExternalStorageDirectory(), "moa"), apkFile)) {
					activity.openFile(apkFile);
				}

			} catch (Exception e) {
				

			} finally {
				activity.progressDialog.dismiss();
			}
			break;
		case 1:
			activity.showFileName();
			activity.progressDialog.dismiss();
			break;
		case 2:
			Toast.makeText(activity, "获取信息失败，请检查网络或请稍候再试。",
					Toast.LENGTH_SHORT).show();

			break;

		}
		super.handleMessage(msg);
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
