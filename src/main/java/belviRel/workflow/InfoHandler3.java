/*
 * Dispatches worker-thread messages on the handler's thread. what 0, sent by InfoCodeThread,
 * refreshes the buttons. what 2, sent by InfoUpdateThread, reloads the notices. Other values are
 * ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class InfoHandler3 extends Handler{  
    final YHSQ_InfoActivity activity;

    InfoHandler3(YHSQ_InfoActivity activity) {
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
