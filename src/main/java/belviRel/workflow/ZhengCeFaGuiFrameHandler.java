/*
 * Handles messages for the frame activity. Message 0 logs activity.remark under tag "moa", and
 * every other code is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ZhengCeFaGuiFrameHandler extends Handler
{
    final ZhengCeFaGui_FrameActivity activity;

    ZhengCeFaGuiFrameHandler(ZhengCeFaGui_FrameActivity frameActivity)
    {
        // The no-argument Handler constructor binds this handler to the Looper of the thread that
        // creates it.
        super();
        activity = frameActivity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            Log.i("moa", activity.remark);
            break;
        default:
            break;
        }
        super.handleMessage(message);
    }
}
