/*
 * Shows the body file attached to a record. onCreate reads the record id and table name from the
 * NBBM and BMMC extras, wires the download button, shows a progress dialog and starts
 * LoadTextInfoThread. resetDocInfo and showFileName update the file-name label, and
 * onDownloadFinished sends message 0 to the MainTextHandler.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import belviRel.util.FileUtil;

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
		// When the activity runs inside a parent such as an activity group, the parent serves as
		// the context for the progress dialog.
		context = getParent() != null ? getParent() : this;
		Intent intent = getIntent();
		// getStringExtra yields null for a missing extra, which replaces the empty default.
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
		// The view changes are posted to the UI thread, so resetDocInfo may be called from the
		// loader thread. showFileName posts nothing and must run on the UI thread.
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
		FileUtil.openFile(this, file);
	}

	public void onDownloadFinished(File file) {
		handler.sendEmptyMessage(0);
	}
}
