/*
 * Routes background-thread messages for an XZXX_InfoActivity: message 0 calls updateButtons(),
 * message 2 calls startDateThread(), and any other code does nothing.
 */
package belviRel.xawymoa;

import android.os.Handler;
import android.os.Message;

class InfoHandler extends Handler 
{
	final XZXX_InfoActivity activity;
	
	InfoHandler(XZXX_InfoActivity activity)
	{
		super();
		this.activity = activity;
	}
	
	 
	 
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {

		case 0:
          this.activity.updateButtons();
			break;
		
		case 2:

			this.activity.startDateThread();
			break;

		}
		
		super.handleMessage(msg);
	}

}
