/*
 * Routes BMShouwen_InfoActivity messages by their what code. 0, which ShouwenCodeThread sends,
 * calls updateButtons. 2, which ShouwenUpdateThread sends, calls startReloadTask. 1 and every
 * other code are ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class ShouwenResultHandler extends Handler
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
ShouwenResultHandler(BMShouwen_InfoActivity paramBMShouwen_InfoActivity)
{
  super();
  this.activity = paramBMShouwen_InfoActivity;
}
final BMShouwen_InfoActivity activity;
}
