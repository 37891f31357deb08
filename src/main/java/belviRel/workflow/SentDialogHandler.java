/*
 * Maps form messages to dialogs: message 0 shows dialog 1, message 2 shows dialog 3, and any other
 * code is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class SentDialogHandler extends Handler
{
    SentDialogHandler(Sent_HYSQ sent_hysq)
    {
        sentForm = sent_hysq;
    }

    public void handleMessage(Message message)
    {
    	switch(message.what) {
    	case 0:
    		sentForm.showDialog(1);
    		break;
    	case 2:
    		sentForm.showDialog(3);
    		break;
    	}
    }

	final Sent_HYSQ sentForm;
}
