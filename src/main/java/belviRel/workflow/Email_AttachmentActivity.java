package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import belviRel.services.LoginServices;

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

	void onAttachmentSelected(Context c, int pos) {
		progressDialog.show();
		new AttachmentDownloader(this, attachments.get(pos)[1],
				attachments.get(pos)[0]).start();
	}

	void openAttachment(Context c, File file) {
		String name = file.getName();
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		Intent intent;
		if (ext.equals("pdf")) {
			intent = new Intent(c, Read_PDFView.class);
			intent.putExtra("WJBT", name);
		} else {
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		}
		try {
			c.startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(c, "没有可以打开此文件的程序", Toast.LENGTH_SHORT).show();
		}
	}
}
