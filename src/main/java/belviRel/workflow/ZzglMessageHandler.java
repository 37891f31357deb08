/*
 * Handles the ZZGL info activity's messages. Message 0 logs the third character of activity.status
 * and calls updateButtons, message 2 calls startSubmitThread, and every other code is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ZzglMessageHandler extends Handler
{
    final ZZGL_InfoActivity activity;

    ZzglMessageHandler(ZZGL_InfoActivity infoActivity)
    {
        super();
        activity = infoActivity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            // substring(2, 3) needs status to have at least three characters; for "0010" it logs
            // "1".
            Log.i("-----", activity.status.substring(2, 3));
            activity.updateButtons();
            break;
        case 2:
            activity.startSubmitThread();
            break;
        default:
            break;
        }
        super.handleMessage(message);
    }
}
