/*
 * Opens ProgressRecords for the frame's record, passing its internalCode as the jlnm extra, and
 * expects no result back.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class OpenRecordsListener implements View.OnClickListener {
	final ZYDH_FrameActivity activity;

	OpenRecordsListener(ZYDH_FrameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, ProgressRecords.class);
		intent.putExtra("jlnm", activity.internalCode);
		activity.startActivity(intent);
	}
}
