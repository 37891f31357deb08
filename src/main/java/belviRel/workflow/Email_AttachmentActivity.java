/*
 * Lists the attachments of one mail, identified by the YJNM extra, and downloads and opens the
 * chosen one. After the login check, onCreate starts AttachmentListLoader to fill attachments.
 * onAttachmentSelected shows the progress dialog and starts AttachmentDownloader with the entry's
 * two fields, and openAttachment hands a file to FileUtil.openFile.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

import belviRel.services.LoginServices;
import belviRel.util.FileUtil;

/**
 * 邮件附件页面：列出邮件（extra YJNM）的附件，点击后下载到 moa 目录并打开。
 */
public class Email_AttachmentActivity extends Activity {
	ArrayList<String[]> attachments = new ArrayList<String[]>();
	File attachmentFile;
	Handler handler = new AttachmentHandler(this);
	AttachmentAdapter adapter;
	Context context;
	int selectedIndex;
	ProgressDialog progressDialog;
	String mailName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same login guard as the other attachment screen: a null, empty or placeholder code
		// redirects to LoginActivity and returns early.
		if (LoginServices.getNbbmCode() == null
				|| LoginServices.getNbbmCode().equals("")
				|| LoginServices.getNbbmCode().equals("00000-000-0000-0000-000")) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		context = this;
		setContentView(R.layout.email_attachment);
		mailName = getIntent().getStringExtra("YJNM");
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("正在下载...");
		new AttachmentListLoader(this).start();
	}

	/**
	 * The dialog is shown before the download thread starts. The downloader receives [1] first and
	 * then [0] of the selected entry.
	 */
	void onAttachmentSelected(Context c, int pos) {
		progressDialog.show();
		new AttachmentDownloader(this, attachments.get(pos)[1],
				attachments.get(pos)[0]).start();
	}

	void openAttachment(Context c, File file) {
		FileUtil.openFile(c, file);
	}
}
