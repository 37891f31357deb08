/*
 * Reads the title and content from the reply form, shows a progress dialog and hands off to
 * activity.submitReply.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;

class SendClickListener implements View.OnClickListener {
	final Email_ReplyActivity activity;
	SendClickListener(Email_ReplyActivity email_replyActivity){
		activity = email_replyActivity;
	}
	
	@Override
	public void onClick(View view) {
		// The dialog is shown before the request starts and is dismissed by ReplyHandler once the
		// outcome arrives.
		activity.progressDialog = ProgressDialog.show(activity,"请稍候", "正在连接服务器...", true,true);
		activity.title = activity.titleEdit.getEditableText().toString();
		activity.content = activity.contentEdit.getEditableText().toString();
		
		//如果内容字符串为空的话则赋值一个空格
		if(activity.content.equals("")) activity.content = " ";
		activity.submitReply();//发送回复
	}
}
