/*
 * Opens Submit_One_Activity on click, passing unitCode as NBBM, deptName as BMMC and targetNo as
 * DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ZbglSubmitClickListener implements View.OnClickListener{
	final ZBGL_Activity activity;

	ZbglSubmitClickListener(ZBGL_Activity activity) {
		this.activity = activity;
	}

	@Override  
    public void onClick(View v) {
    	Intent intent = new Intent();
    	intent.putExtra("NBBM", activity.unitCode);
    	intent.putExtra("BMMC", activity.deptName);
    	intent.putExtra("DXNM", activity.targetNo);
		intent.setClass(activity, Submit_One_Activity.class);
		// The submit_one layout ID doubles as the request code for the returned result.
		activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
