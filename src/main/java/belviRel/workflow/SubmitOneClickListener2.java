/*
 * Opens Submit_One_Activity for the current record, passing its NBBM, BMMC and DXNM as extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * 送一级监听器。
 */
class SubmitOneClickListener2 implements View.OnClickListener {
	final LXSP_Activity activity;

	SubmitOneClickListener2(LXSP_Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.currentNBBM);
		intent.putExtra("BMMC", activity.currentBmmc);
		intent.putExtra("DXNM", activity.currentDXNM);
		intent.setClass(activity, Submit_One_Activity.class);

		// The submit_one layout id serves as the request code for the returned result.
		activity.startActivityForResult(intent, R.layout.submit_one);

	}

}
