/*
 * Handles the worker threads' result codes for the transmit screen. Code 0 fills fields from
 * extras, 1 reports success and closes the screen, and 2 reports failure. Each of these dismisses
 * progressDialog, so it must already be set.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

// 处理后台线程发来的消息
class TransmitHandler extends Handler {
	
	final Emal_Transmit transmit;
	
	TransmitHandler(Emal_Transmit transmit){
		// The no-argument constructor binds to the calling thread's Looper, so messages are
		// handled on the thread that built this handler.
		super();
		this.transmit = transmit;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			transmit.progressDialog.dismiss();
			transmit.showToast("发送成功！");
			transmit.finish();
			break;
		case 0:
			transmit.fillFromExtras();
			transmit.progressDialog.dismiss();
			break;
		case 2:
			transmit.progressDialog.dismiss();
			transmit.showToast("操作失败！");
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}
