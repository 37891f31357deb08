/*
 * On click, starts Submit_One_Activity for the activity's record, passing the internal code as
 * NBBM, the department name as BMMC and the document name as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

	//打开提交界面
	class XjhySubmitListener implements View.OnClickListener{
		final XJHY_InfoActivity activity;

		XjhySubmitListener(XJHY_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.putExtra("NBBM", activity.internalCode);
			intent.putExtra("BMMC", activity.deptName);
			intent.putExtra("DXNM", activity.docName);
			intent.setClass(activity, Submit_One_Activity.class);
			// The submit_one layout id is the request code.
			activity.startActivityForResult(intent, R.layout.submit_one);
		}	
	}
