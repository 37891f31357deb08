/*
 * Routes BSZN_InfoActivity messages by their what code. 0, which SznCodeThread sends, calls
 * updateButtons. 2, which SznUpdateThread sends, calls startReloadTask. 1 and every other code are
 * ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class SznResultHandler extends Handler
{

@Override
public void handleMessage(Message msg)
{
	switch (msg.what)
	{
		case 0:
			{
				this.activity.updateButtons();
				break;
			}
		case 2:
			{
				this.activity.startReloadTask();
				break;
			}
		case 1:
		default:
			break;
	}
	super.handleMessage(msg);
}
     SznResultHandler(BSZN_InfoActivity activity)
    {
	     super();
	     this.activity=activity;
    }
     final BSZN_InfoActivity activity;
}
