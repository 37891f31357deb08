/*
 * Sends Cpj_InfoActivity messages by their what code. 0 calls updateButtons and 2 calls
 * loadRecords. 1 and any other code do nothing beyond the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class CpjResultHandler extends Handler
{
CpjResultHandler(Cpj_InfoActivity activity)
{
      this.activity=activity;
}
final Cpj_InfoActivity activity;

@Override
public void handleMessage(Message msg)
{
	  switch (msg.what)
	  {
	    case 0:
	    	activity.updateButtons();
	      break;
	    case 2:
	    	activity.loadRecords();
	      break;
	    case 1:
	    default:
	      break;
	  }
	  super.handleMessage(msg);
}

}
