/*
 * Turns loader and downloader results into UI on the handler's looper. When the list arrives it
 * installs the adapter and the row click listener. After a download it resolves the chosen file
 * under the "moa" folder again and opens it.
 */
package belviRel.workflow;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;

/**
 * what 0 builds the attachment list, 1 and 2 report a failure, and what 3 opens the file picked
 * by selectedIndex.
 */
class AttachmentHandler extends Handler {

	final Email_AttachmentActivity activity;

	AttachmentHandler(Email_AttachmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 0: // 显示附件列表
			activity.adapter = new AttachmentAdapter(activity,
					activity.context);

			ListView listView = (ListView) activity
					.findViewById(R.id.attachListView);
			listView.setAdapter(activity.adapter);
			listView.setOnItemClickListener(new AttachmentItemClickListener(
					this));
			break;
		case 1:
		case 2:
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "获取信息失败，请检查网络或请稍候再试。",
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			try {
				String fileName = activity.attachments
						.get(activity.selectedIndex)[1];
				File file = new File(Environment.getExternalStorageDirectory()
						.toString() + "/moa/" + fileName);
				File baseDir = new File(Environment.getExternalStorageDirectory()
						.toString(), "moa");
				// The name is read again from the list by selectedIndex, so the containment check
				// is repeated here. A path outside the folder is not opened and no message is
				// shown; any exception is swallowed.
				if (file.getCanonicalPath().startsWith(
						baseDir.getCanonicalPath() + File.separator)) {
					activity.openAttachment(activity, file);
				}
			} catch (Exception e) {
			} finally {
				// The progress dialog is dismissed whether or not the file opened.
				activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(msg);
	}
}
