/*
 * Click handler that opens Submit_One_Activity with nbbm as NBBM, bmmc as BMMC and dxnm as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class XXJBSubmitListener implements View.OnClickListener {
		final XXJB_InfoActivity activity;
		XXJBSubmitListener(XXJB_InfoActivity activity )
		{
			this.activity =activity ;
		}
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.nbbm);
		intent.putExtra("BMMC", activity.bmmc);
		intent.putExtra("DXNM", activity.dxnm);
		intent.setClass(activity, Submit_One_Activity.class);
		// The submit_one layout id doubles as the request code for onActivityResult.
		activity.startActivityForResult(intent,R.layout.submit_one);
	}
}
