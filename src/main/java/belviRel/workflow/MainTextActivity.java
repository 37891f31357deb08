package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

/**
 * 正文：NBBM 为记录内码，BMMC 为表名；下载正文并打开。
 */
public class MainTextActivity extends Activity {
	String recordId = "";
	String tableName = "";
	String docCode = "";
	String fileName = "";
	Context context;
	ProgressDialog progressDialog;
	Handler handler = new MainTextHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_text);
		context = getParent() != null ? getParent() : this;
		Intent intent = getIntent();
		recordId = intent.getStringExtra("NBBM");
		tableName = intent.getStringExtra("BMMC");
		findViewById(R.id.btnDownload).setOnClickListener(
				new DownloadClickListener(this));
		progressDialog = ProgressDialog.show(context, "", "正在加载，请稍候...");
		new LoadTextInfoThread(this).start();
	}

	/** 没有正文 */
	void resetDocInfo() {
		fileName = "";
		runOnUiThread(new Runnable() {
			public void run() {
				((TextView) findViewById(R.id.txtFileName)).setText("无正文");
				findViewById(R.id.btnDownload).setVisibility(View.GONE);
			}
		});
	}

	void showFileName() {
		if (!TextUtils.isEmpty(fileName)) {
			((TextView) findViewById(R.id.txtFileName)).setText(fileName);
		}
	}

	void openFile(File file) {
		String name = file.getName();
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		Intent intent;
		if (ext.equals("pdf")) {
			intent = new Intent(this, Read_PDFView.class);
			intent.putExtra("WJBT", name);
		} else {
			String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
		}
		try {
			startActivity(intent);
		} catch (Exception e) {
			Toast.makeText(context, "无法打开文件：" + name, Toast.LENGTH_SHORT).show();
		}
	}

	public void onDownloadFinished(File file) {
		handler.sendEmptyMessage(0);
	}
}
