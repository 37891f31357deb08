/*
 * Lists a document's attachments and downloads the chosen one into the moa folder. onCreate sends
 * users without a valid login code to LoginActivity, then reads the NBBM and BMMC extras and
 * starts AttachmentLoadThread to fill attachments. OpenFiles builds a download URL and hands it to
 * UpdateDownloader. When the download finishes, onDownloadFinished posts message 3 to uiHandler,
 * and openFile passes the file to FileUtil.openFile.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import belviRel.services.LoginServices;
import belviRel.util.FileUtil;
import belviRel.util.UpdateDownloader;

/**
 * 附件页面：列出公文的附件（extras NBBM、BMMC），点击后下载到 moa 目录并打开。
 */
public class AttachmentActivity extends Activity {
	/**
	 * Each entry holds the attachment key at [0], used as the NBBM URL parameter, and the file
	 * name at [1].
	 */
	ArrayList<String[]> attachments = new ArrayList<String[]>();
	String tableName;
	String innerCode;
	Handler uiHandler = new AttachmentHandler2(this);
	AttachmentListAdapter adapter;
	int selectedIndex;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null, empty or all-zero placeholder login code counts as not logged in. The activity
		// then finishes before any layout or thread is set up.
		if (LoginServices.getNbbmCode() == null
				|| LoginServices.getNbbmCode().equals("")
				|| LoginServices.getNbbmCode().equals("00000-000-0000-0000-000")) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		setContentView(R.layout.attachment);
		Intent intent = getIntent();
		innerCode = intent.getStringExtra("NBBM");
		tableName = intent.getStringExtra("BMMC");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在下载...");
		new AttachmentLoadThread(this).start();
	}

	void OpenFiles(int i) {
		selectedIndex = i;
		File saveDir = new File(Environment.getExternalStorageDirectory(), "moa");
		String fileName = attachments.get(i)[1];
		// Comparing canonical paths refuses names that escape moa. For example, "../x.doc"
		// resolves to the parent folder and is rejected with a toast, while "a.doc" is accepted.
		// If resolving the path fails, the method returns silently.
		try {
			if (!new File(saveDir, fileName).getCanonicalPath()
					.startsWith(saveDir.getCanonicalPath() + File.separator)) {
				Toast.makeText(this, "获取信息失败，请检查网络或请稍候再试。",
						Toast.LENGTH_SHORT).show();
				return;
			}
		} catch (IOException e) {
			return;
		}
		String url = "http://oa.campus.example/WebServer/Service/PageServices/getFJ.aspx?NBBM="
				+ attachments.get(i)[0] + "&SNum=YOUR_SNUM";
		new UpdateDownloader(null, this, this, url, saveDir, fileName).show();
	}

	/**
	 * Runs on the downloader's side, so it only signals uiHandler with what 3 and leaves all UI
	 * work to the handler.
	 */
	public void onDownloadFinished(File file) {
		uiHandler.sendEmptyMessage(3);
	}

	void openFile(File file) {
		FileUtil.openFile(this, file);
	}
}
