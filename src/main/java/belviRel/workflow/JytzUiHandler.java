/*
 * Runs on the handler's Looper. Message 0, the code JytzGetDateThread sends, calls updateTopMenu,
 * and message 2, the code JytzUpdateThread sends, calls getWdXXInfo; other codes are ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

/**
 * Handler for UI updates on the notification detail page.
 */
class JytzUiHandler extends Handler {
    final JYTZ_InfoActivity activity;

    JytzUiHandler(JYTZ_InfoActivity activity) {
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
