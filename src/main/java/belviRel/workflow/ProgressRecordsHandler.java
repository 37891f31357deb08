/*
 * Message 0 must carry an ArrayList of String arrays in obj. The handler appends them to
 * activity.records, refreshes the adapter, and dismisses the progress dialog if one exists.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class ProgressRecordsHandler extends Handler {
	final ProgressRecords activity;

	ProgressRecordsHandler(ProgressRecords paramProgressRecords) {
		this.activity = paramProgressRecords;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			this.activity.records.addAll((ArrayList<String[]>) message.obj);
			this.activity.Adapter.refresh();
			// 关闭提示对话框
			if (this.activity.progressDialog != null) {
				this.activity.progressDialog.dismiss();
			}
			break;
		}
		super.handleMessage(message);
	}
}
