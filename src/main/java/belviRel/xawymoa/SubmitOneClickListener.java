/*
 * Opens Submit_One_Activity for the record shown in an XZXX_InfoActivity, passing its nbbm, bmmc
 * and dxnm as the NBBM, BMMC and DXNM extras.
 */
package belviRel.xawymoa;

import android.content.Intent;
import android.view.View;

import belviRel.workflow.*;

class SubmitOneClickListener implements View.OnClickListener
{
	final XZXX_InfoActivity activity;
	
	SubmitOneClickListener(XZXX_InfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View src) {
			Intent newIntent =new Intent();
			newIntent.putExtra("NBBM", activity.nbbm);
			newIntent.putExtra("BMMC", activity.bmmc);
			newIntent.putExtra("DXNM", activity.dxnm);
			newIntent.setClass(activity, Submit_One_Activity.class);
			// The submit_one layout id doubles as the request code that the activity's result
			// callback receives.
			activity.startActivityForResult(newIntent, R.layout.submit_one);
	
	}
}
