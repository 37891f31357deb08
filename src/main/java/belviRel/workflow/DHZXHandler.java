/*
 * Handles worker-thread messages on DHZX_InfoActivity's thread: 0 refreshes the buttons, 2 reloads
 * the records, and other codes do nothing.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class DHZXHandler extends Handler {
    final DHZX_InfoActivity activity;

    DHZXHandler(DHZX_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 0:
                // state must be at least three characters long or substring throws. For "0000"
                // this logs "0".
                Log.i("-----", activity.state.substring(2, 3));
                activity.updateButtons();
                break;

            case 2:
                activity.loadRecords();
                break;

        }
        super.handleMessage(msg);
    }
}
