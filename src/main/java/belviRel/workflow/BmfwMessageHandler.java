/*
 * Handler that routes BMFW_InfoActivity messages: what 0 calls updateButtons, what 2 calls
 * startReloadTask, and any other code is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class BmfwMessageHandler extends Handler {

    final BMFW_InfoActivity activity;

    /**
     * The no-argument Handler constructor binds this handler to the Looper of the thread that
     * creates it.
     */
    BmfwMessageHandler(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void handleMessage(Message message) {
        switch (message.what) {

            case 0:
                activity.updateButtons();
                break;

            case 2:
                activity.startReloadTask();
                break;
            default:
                break;
        }

        super.handleMessage(message);
    }

}
