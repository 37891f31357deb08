/*
 * On click, opens DocDealActivity for the activity's record, passing the internal code as NBBM and
 * the department name as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

	//打开文档处理界面
	class XjhyDocDealListener implements View.OnClickListener{
		final XJHY_InfoActivity activity;

		XjhyDocDealListener(XJHY_InfoActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.putExtra("NBBM", activity.internalCode);
			intent.putExtra("BMMC", activity.deptName);
			intent.setClass(activity, DocDealActivity.class);
			// The doc_deal layout id serves as the request code for the returned result.
			activity.startActivityForResult(intent, R.layout.doc_deal);
		}
	}
