/*
 * On click, starts Submit_One_Activity for the unit, passing unitCode as NBBM, unitName as BMMC
 * and objectName as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

//打开提交界面
	class XwhyjySubmitListener implements View.OnClickListener{
		final XWHYJY_InfoActivity activity;

		XwhyjySubmitListener(XWHYJY_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.putExtra("NBBM", activity.unitCode);
			intent.putExtra("BMMC", activity.unitName);
			intent.putExtra("DXNM", activity.objectName);
			intent.setClass(activity, Submit_One_Activity.class);
			// The submit_one layout id doubles as the request code.
			activity.startActivityForResult(intent, R.layout.submit_one);
			
		}
	}
