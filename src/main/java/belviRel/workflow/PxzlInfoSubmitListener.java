/*
 * On click starts Submit_One_Activity for a result with nbbm as "NBBM", bmmc as "BMMC" and dxnm as
 * "DXNM"; the R.layout.submit_one id is the request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class PxzlInfoSubmitListener implements View.OnClickListener {
	final PXZL_InfoActivity activity;

	PxzlInfoSubmitListener(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void onClick(View paramView) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.nbbm);
		intent.putExtra("BMMC", activity.bmmc);
		intent.putExtra("DXNM", activity.dxnm);
		intent.setClass(activity, Submit_One_Activity.class);
		activity.startActivityForResult(intent, R.layout.submit_one);
	}
}
