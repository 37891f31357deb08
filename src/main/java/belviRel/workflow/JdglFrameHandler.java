/*
 * Handler for JDGLFrameActivity that logs the note field under tag moa on message 0 and ignores
 * every other message code.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class JdglFrameHandler extends Handler {
    final JDGLFrameActivity activity;

    JdglFrameHandler(JDGLFrameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // JdglLookupThread sets note on each of its paths before it sends message 0.
                Log.i("moa", activity.note);
                break;
            }
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
