/*
 * On click opens ProgressRecords and passes the activity's docNumber as the "jlnm" extra, so that
 * screen works on the same document.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class MsgFrameRecordsListener implements View.OnClickListener {
	final MsgFrameActivity activity;

	MsgFrameRecordsListener(MsgFrameActivity paramMsgFrameActivity) {
		this.activity = paramMsgFrameActivity;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity,
				ProgressRecords.class);
		localIntent.putExtra("jlnm", this.activity.docNumber);
		this.activity.startActivity(localIntent);
	}
}
