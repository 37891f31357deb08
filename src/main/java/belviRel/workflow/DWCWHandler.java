/*
 * Handles worker-thread messages on DWCWHYJY_InfoActivity's thread: 0 calls updateButtons, 2 calls
 * loadRecords, and other codes do nothing before the base handleMessage runs.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class DWCWHandler extends Handler {
    final DWCWHYJY_InfoActivity activity;

    DWCWHandler(DWCWHYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                activity.updateButtons();
                break;
            case 2:
                activity.loadRecords();
                break;

        }
        super.handleMessage(msg);
    }
}
