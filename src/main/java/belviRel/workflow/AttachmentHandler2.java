/*
 * Reacts to attachment messages for AttachmentActivity. Code 0 binds the loaded attachment list to
 * the list view and its click listener. Codes 1 and 2 hide the list and its label and show the
 * other text view. Code 3 opens the downloaded file of the selected attachment and always
 * dismisses the progress dialog, even if opening throws.
 */
package belviRel.workflow;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import java.io.File;

/**
 * 加载处理器
 */
class AttachmentHandler2 extends Handler {
	final AttachmentActivity activity;
	AttachmentHandler2(AttachmentActivity whose) {
		this.activity = whose;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 列表加载完毕,绑定列表
			this.activity.adapter = new AttachmentListAdapter(
					this.activity, this.activity);
			ListView view = (ListView) this.activity
					.findViewById(R.id.attachListView);
			view.setAdapter(this.activity.adapter);
			// The listener gets this handler and reaches the activity through it.
			view.setOnItemClickListener(new AttachmentItemClickListener2(
					this));
			break;
		case 1:
		case 2:
			this.activity.findViewById(R.id.textView1).setVisibility(View.GONE);
			this.activity.findViewById(R.id.attachListView).setVisibility(View.GONE);
			this.activity.findViewById(R.id.textView2).setVisibility(View.VISIBLE);
			break;
		case 3:
			// 文件下载完毕,准备文件相关数据
			try {
				// selectedIndex picks the attachment row, and element 1 of that row is the file
				// name.
				String fileName = this.activity.attachments
						.get(this.activity.selectedIndex)[1];
				File baseDir = new File(Environment
						.getExternalStorageDirectory(), "moa");
				File file = new File(Environment
						.getExternalStorageDirectory()
						+ "/moa/" + fileName);
				// Only a file whose canonical path lies under the moa directory is opened. A name
				// such as ../x resolves outside it and is skipped.
				if (file.getCanonicalPath().startsWith(
						baseDir.getCanonicalPath() + File.separator)) {
					this.activity.openFile(file);
				}
			} catch (Exception e) {

			} finally {
				this.activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
