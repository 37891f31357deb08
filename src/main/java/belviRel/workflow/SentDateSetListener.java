/*
 * Stores the picked year, month and day in the form and refreshes its date text. The month is
 * zero-based as DatePickerDialog reports it, with 0 for January.
 */
package belviRel.workflow;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class SentDateSetListener implements DatePickerDialog.OnDateSetListener
{
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
    	sentForm.year = i;
    	sentForm.month = j;
    	sentForm.day = k;
    	sentForm.updateDateText();
    }
    SentDateSetListener(Sent_HYSQ sent_hysq)
    {
        sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
