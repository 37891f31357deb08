/*
 * Handles worker messages on the handler's thread. what 0, from ZbglCodeThread, calls
 * updateButtons. what 2, from ZbglUpdateThread, calls loadNotices. Any other value does nothing.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class ZbglHandler extends Handler{  
    final ZBGL_Activity activity;

    ZbglHandler(ZBGL_Activity activity) {
        this.activity = activity;
    }

    @Override  
    public void handleMessage(Message msg) {  
        switch(msg.what){
        case 0:
        	activity.updateButtons();
        	break;
        case 2:
        	activity.loadNotices();
        	break;
    }
        super.handleMessage(msg);  
      }  
}
