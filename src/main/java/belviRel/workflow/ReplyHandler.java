/*
 * Handles the reply screen's messages on the thread that created it. Message 0 fills the fields, 1
 * reports success and returns to Email_ManageActivity, and 2 reports failure; each of these first
 * dismisses the progress dialog.
 */
package belviRel.workflow;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 发送回复的handler
 */
class ReplyHandler extends Handler {
	final Email_ReplyActivity activity;

	ReplyHandler(Email_ReplyActivity email_replyActivity) {
		super();
		activity = email_replyActivity;
	}

	public void handleMessage(Message msg) {
		 //<editor-fold defaultstate="collapsed" desc="跳转消息">
		switch (msg.what) {
		case 0:
			activity.fillFields(); // 填充接收人，标题，内容
			activity.progressDialog.dismiss();// 进度条
			break;

		case 1:
			activity.progressDialog.dismiss();// 进度条
			activity.showToast("回复成功！");
			Intent intent = new Intent(activity,Email_ManageActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP reuses an Email_ManageActivity already in the task and
			// closes the activities stacked above it.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
			break;

		case 2: // 失败
			activity.progressDialog.dismiss();// 进度条
			activity.showToast("操作失败！");
			break;
		}
		super.handleMessage(msg);
		//</editor-fold>
	}
}
