/*
 * Dispatches on the handler's Looper. Message 0, the code LdyyGetDateThread sends, calls
 * updateTopMenu, and message 2, the code LdyyUpdateThread sends, calls getWdXXInfo; any other code
 * is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for UI updates on the leader-schedule detail page.
 */
class LdyyUiHandler extends Handler {
    final LDYY_InfoActivity activity;

    LdyyUiHandler(LDYY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                activity.updateTopMenu();
                break;
            case 2:
                activity.getWdXXInfo();
                break;
        }
        super.handleMessage(msg);
    }
}
