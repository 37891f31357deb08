/*
 * Builds the download address for the open document and hands it to UpdateDownloader, which saves
 * the file into a moa folder on external storage. The file name is checked first so that the saved
 * path stays inside that folder.
 */
package belviRel.workflow;

import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import belviRel.util.UpdateDownloader;

/**
 * 主界面下载文件的响应事件类。
 */
class DownloadClickListener implements View.OnClickListener {
	final MainTextActivity activity;

	DownloadClickListener(MainTextActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		final String filePath = Environment.getExternalStorageDirectory()
				.toString();
		File saveDir = new File(filePath, "moa");
		if (!isInsideDir(saveDir, activity.fileName)) {
			Toast.makeText(activity, "获取信息失败，请检查网络或请稍候再试。",
					Toast.LENGTH_SHORT).show();
			return;
		}

		String movURL;
		// The table name is compared ignoring case: ZHBG_SWGL_JBXX fetches through getFJ, and
		// every other table fetches through getZW, both keyed by docCode.
		if (activity.tableName.equalsIgnoreCase("ZHBG_SWGL_JBXX")) {
			movURL = "http://oa.campus.example/WebServer/Service/PageServices/getFJ.aspx?NBBM="
					+ activity.docCode
					+ "&SNum=YOUR_SNUM";
		} else {
			movURL = "http://oa.campus.example/WebServer/Service/PageServices/getZW.aspx?NBBM="
					+ activity.docCode
					+ "&SNum=YOUR_SNUM";
		}
		Log.i("moa", "moa----------------" + movURL);
		new UpdateDownloader(activity, null, activity.context, movURL,
				saveDir, activity.fileName).show();
	}

	/**
	 * Compares canonical paths, so a name like ../x that climbs out of dir fails the prefix test.
	 * A null name passes, and an IOException counts as outside.
	 */
	private static boolean isInsideDir(File dir, String name) {
		if (name == null) {
			return true;
		}
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return new File(dir, name).getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
