/*
 * Cancels the Sent_HYSQ form by finishing the activity without reading any of its fields.
 */
package belviRel.workflow;

import android.view.View;

class CancelClickListener2 implements View.OnClickListener
{
    public void onClick(View view)
    {
    	sentForm.finish();
    }

    CancelClickListener2(Sent_HYSQ sent_hysq)
    {
    	sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
