/*
 * Closes the reply screen when the view it listens to is clicked, by finishing the
 * Email_ReplyActivity passed in at construction.
 */
package belviRel.workflow;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener{	
	final Email_ReplyActivity activity;
	CloseClickListener2(Email_ReplyActivity email_replyActivity){
		activity = email_replyActivity;
	}
	
	@Override
	public void onClick(View view) { //取消按钮触发事件
		activity.finish();
	}
}
