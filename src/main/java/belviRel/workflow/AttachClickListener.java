/*
 * Opens an indeterminate, cancelable progress dialog on the transmit screen, then starts
 * Email_Submit_Activity for a result.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

/*
 * 打开人员选择界面
 */
class AttachClickListener implements View.OnClickListener{
	
	final Emal_Transmit transmit;
	
	AttachClickListener(Emal_Transmit transmit){
		this.transmit = transmit;
	}
	
	public void onClick(View v) {
		transmit.progressDialog = ProgressDialog.show(transmit,
				"请稍候", "正在连接服务器...", true, true);
		Intent intent = new Intent();
		intent.setClass(transmit, Email_Submit_Activity.class);
		// The layout id serves as the request code, so the result callback has to compare against
		// R.layout.email_submit.
		transmit.startActivityForResult(intent, R.layout.email_submit);
	}
}
