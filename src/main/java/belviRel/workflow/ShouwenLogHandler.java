/*
 * Logs the frame's actionCode under the tag moa when message 0 arrives; other codes go straight to
 * the base Handler. FetchCodeThread2 sets actionCode before it sends 0.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class ShouwenLogHandler extends Handler
{
    ShouwenLogHandler(ShouwenFrameActivity shouwenframeactivity)
    {
	frame = shouwenframeactivity;
    }

    public void handleMessage(Message message)
    {
	switch(message.what) {
	case 0:
	    Log.i("moa",frame.actionCode);
	    break;
	}
		
	super.handleMessage(message);
    }

    final ShouwenFrameActivity frame;
}
