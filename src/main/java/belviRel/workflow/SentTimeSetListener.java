/*
 * Stores the picked hour (0 to 23) and minute in the form, then refreshes its time text from them.
 */
package belviRel.workflow;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class SentTimeSetListener implements TimePickerDialog.OnTimeSetListener
{
    public void onTimeSet(TimePicker timepicker, int i, int j)
    {
    	sentForm.hour = i;
    	sentForm.minute = j;
    	sentForm.updateTimeText();
    }
    SentTimeSetListener(Sent_HYSQ sent_hysq)
    {
        sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
