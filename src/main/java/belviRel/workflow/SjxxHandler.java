/*
 * Handles messages on its looper's thread. A what of 0 calls activity.updateButtons, 2 calls
 * activity.fetchCode, and 1 or any other value does nothing.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

/**
 * UI 更新 Handler
 */
class SjxxHandler extends Handler {
    final SJXX_InfoActivity activity;
    SjxxHandler( SJXX_InfoActivity sjxx_infoactivity )
    {
    	activity = sjxx_infoactivity;
    }
    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
	        case 0:
	            activity.updateButtons();
	            break;
	        case 1:
	        default:
	            break;
	        case 2:
	            activity.fetchCode();break;
        }
        super.handleMessage(message);
    }
}
