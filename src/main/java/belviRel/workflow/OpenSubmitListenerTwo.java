/*
 * Opens Submit_One_Activity for the record shown in a ZTHY_InfoActivity. It passes nbbm, bmmc and
 * dxnm as the NBBM, BMMC and DXNM extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class OpenSubmitListenerTwo implements View.OnClickListener {
	final ZTHY_InfoActivity activity;

	OpenSubmitListenerTwo(ZTHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.nbbm);
		intent.putExtra("BMMC", activity.bmmc);
		intent.putExtra("DXNM", activity.dxnm);
		intent.setClass(activity, Submit_One_Activity.class);
		// The submit_one layout id serves as the request code.
		activity.startActivityForResult(intent, R.layout.submit_one);
	}
}
