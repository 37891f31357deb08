/*
 * Copies the title and body into transmit, requires a recipient and a title, and only then calls
 * startTransmit. The progress dialog opened first is closed again when the check fails.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;

// "发送"按钮监听接口  
class SendClickListener2 implements View.OnClickListener {
	
	final Emal_Transmit transmit;
	
	SendClickListener2(Emal_Transmit transmit){
		this.transmit = transmit;
	}

	@Override
	public void onClick(View arg0) {
		transmit.progressDialog = ProgressDialog.show(transmit,
				"请稍候", "正在连接服务器...", true, true);
		transmit.title = transmit.titleEdit.getEditableText().toString();
		transmit.content = transmit.contentEdit.getEditableText().toString();
		// An empty body becomes a single space, so the content sent is never the empty string.
		if (transmit.content.equals("")) {
			transmit.content = " ";
		}
		if (transmit.toUserView.getText().toString() == null || transmit.titleEdit.getEditableText().toString().equals("") ||
				transmit.toUserView.getText().toString().equals("")) {
			transmit.showToast("请输入收件人或邮件主题！");
			transmit.progressDialog.dismiss();
			return;
		}
		transmit.startTransmit();
	}
}
