/*
 * Opens the first submit step for the current record, passing internalCode, deptName and docCode
 * as the extras NBBM, BMMC and DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class TsglInfoSubmitOneClickListener implements View.OnClickListener {
	final TSGL_InfoActivity activity;

	TsglInfoSubmitOneClickListener(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent moa_intent = new Intent();
		moa_intent.putExtra("NBBM", activity.internalCode);
		moa_intent.putExtra("BMMC", activity.deptName);
		moa_intent.putExtra("DXNM", activity.docCode);
		moa_intent.setClass(activity, Submit_One_Activity.class);
		// The layout id serves as the request code, so the result must be matched against
		// R.layout.submit_one.
		activity.startActivityForResult(moa_intent, R.layout.submit_one);
	}
}
