/*
 * Routes messages for GGTZ_InfoActivity on the thread that built it. Code 0 refreshes the buttons,
 * code 2 reloads the flow, and any other code only reaches the base handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class InfoMessageHandler extends Handler {
    final GGTZ_InfoActivity activity;

    InfoMessageHandler(GGTZ_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch(message.what)
        {
        case 0:
            activity.updateButtons();
            break;

        case 2:
            activity.loadFlow();
            break;

        default:
            break;
        }
        super.handleMessage(message);
    }
}
