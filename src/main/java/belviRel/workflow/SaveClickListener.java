/*
 * Copies the Sent_HYSQ form's widgets into its text fields, parses the chosen date and times,
 * calls submit, and opens Submit_One_Activity. All three times must parse before submit is called;
 * a bad value stops the handler with nothing sent. The next activity gets the form's deptName, and
 * it gets requestId as read after submit returns.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

import java.text.ParseException;
import java.text.SimpleDateFormat;

class SaveClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
    	sentForm.dateText = sentForm.dateView.getText().toString();
		sentForm.startTimeText = sentForm.timeView.getText().toString();
		sentForm.endTimeText = sentForm.timeView1.getText().toString();
		sentForm.place = sentForm.meetingPlaceSpinner.getSelectedItem().toString();
		sentForm.bookedPlace = sentForm.bookedPlaceSpinner.getSelectedItem().toString();
        sentForm.docTitle = sentForm.contentEdit.getEditableText().toString();
        sentForm.requirement = sentForm.requirementEdit.getEditableText().toString();
        sentForm.hostChoice = sentForm.hostSpinner.getSelectedItem().toString();
        sentForm.hostName = sentForm.hostEdit.getEditableText().toString();
        sentForm.meetingTitle = sentForm.attendeeEdit.getEditableText().toString();
        sentForm.meetingTheme = sentForm.leaderEdit.getEditableText().toString();
        sentForm.meetingNo = sentForm.bookerEdit.getEditableText().toString();
        sentForm.uno = sentForm.unitEdit.getEditableText().toString();
        sentForm.contactName = sentForm.contactEdit.getEditableText().toString();
        sentForm.contactPhone = sentForm.contactPhoneEdit.getEditableText().toString();
        
        // The date text and a time text join with a space, so a time of 09:30 gives "<date>
        // 09:30", read as yyyy-MM-dd HH:mm. The meeting date and the start time both come from the
        // start time string.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
			sentForm.meetingDate = simpleDateFormat.parse(sentForm.dateText + " " +sentForm.startTimeText);
			sentForm.startTime = simpleDateFormat.parse(sentForm.dateText + " " +sentForm.startTimeText);
			sentForm.endTime = simpleDateFormat.parse(sentForm.dateText + " " +sentForm.endTimeText);
		} catch (ParseException e) {
			e.printStackTrace();
			return;
		}
        sentForm.submit();
        Intent intent = new Intent();
		intent.putExtra("DXNM", "CEA0239A25D64474A084CEF210B984BD");
		intent.putExtra("BMMC", sentForm.deptName);
		intent.putExtra("NBBM", sentForm.requestId);
		intent.setClass(sentForm, Submit_One_Activity.class);
		// The layout id serves as the request code, so onActivityResult sees R.layout.submit_one
		// for this launch.
		sentForm.startActivityForResult(intent, R.layout.submit_one);
    }

    SaveClickListener(Sent_HYSQ sent_hysq)
    {
    	sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
