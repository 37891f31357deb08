/*
 * Sends message 0 to the form's handler instead of submitting directly; SentDialogHandler maps
 * that code to showDialog(1).
 */
package belviRel.workflow;

import android.os.Message;
import android.view.View;

class SubmitClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
		Message message = new Message();
		message.what = 0;
		sentForm.handler.sendMessage(message);
    }

    SubmitClickListener(Sent_HYSQ sent_hysq)
    {
        sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
