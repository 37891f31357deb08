/*
 * Opens Submit_One_Activity for the current record on click, handing over unitCode as NBBM,
 * deptName as BMMC and targetNo as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class InfoSubmitClickListener implements View.OnClickListener{
	final YHSQ_InfoActivity activity;

	InfoSubmitClickListener(YHSQ_InfoActivity activity) {
		this.activity = activity;
	}

	@Override  
    public void onClick(View v) {
    	Intent intent = new Intent();
    	intent.putExtra("NBBM", activity.unitCode);
    	intent.putExtra("BMMC", activity.deptName);
    	intent.putExtra("DXNM", activity.targetNo);
		intent.setClass(activity, Submit_One_Activity.class);
		// The submit_one layout ID is the request code, so the result returns to the activity
		// tagged with that number.
		activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
