/*
 * Records 0 in the form's timeSlot, then sends message 2, the code SentDialogHandler maps to
 * showDialog(3).
 */
package belviRel.workflow;

import android.os.Message;
import android.view.View;

class SelectNoClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
    	sentForm.timeSlot = "0";
    	Message message = new Message();
		message.what = 2;
		sentForm.handler.sendMessage(message);
    }

    SelectNoClickListener(Sent_HYSQ sent_hysq)
    {
    	sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
