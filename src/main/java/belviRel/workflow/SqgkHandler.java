/*
 * Handles messages on its looper's thread. A what of 0 logs part of activity.code and calls
 * updateButtons, 2 calls fetchCode, and any other value is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * UI 更新 Handler
 */
class SqgkHandler extends Handler {
    final SQGK_InfoActivity activity;
    SqgkHandler( SQGK_InfoActivity sqgk_infoactivity )
    {
    	activity = sqgk_infoactivity;
    }
    @Override
    public void handleMessage(Message message)
    {
        switch (message.what) {
	        case 0:
	            // substring(2, 3) needs a code of at least three characters; "0000" logs "0". A
	            // shorter or null code throws here, before updateButtons runs.
	            Log.i("-----", activity.code.substring(2, 3));
	            activity.updateButtons();
	            break;
	        case 1:
	        default:
	            break;
	        case 2:
	            activity.fetchCode();
	            break;
        }
        super.handleMessage(message);
    }
}
