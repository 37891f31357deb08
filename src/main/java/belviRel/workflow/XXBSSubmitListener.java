/*
 * Click handler that opens Submit_One_Activity with unitCode as NBBM, unitName as BMMC and
 * objectName as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class XXBSSubmitListener implements View.OnClickListener {
	final XXBS_InfoActivity activity;

	XXBSSubmitListener(XXBS_InfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.unitCode);
		intent.putExtra("BMMC", activity.unitName);
		intent.putExtra("DXNM", activity.objectName);
		intent.setClass(activity, Submit_One_Activity.class);
		// The submit_one layout id serves as the request code seen in onActivityResult.
		activity.startActivityForResult(intent, R.layout.submit_one);
	}
}
