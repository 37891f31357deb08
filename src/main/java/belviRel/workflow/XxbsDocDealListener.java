/*
 * On click, opens DocDealActivity for the activity's unit, passing unitCode as NBBM and unitName
 * as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

//打开文档处理界面
	class XxbsDocDealListener implements View.OnClickListener{
		final XXBS_Activity activity;

		XxbsDocDealListener(XXBS_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent=new Intent();
			intent.putExtra("NBBM", activity.unitCode);
			intent.putExtra("BMMC", activity.unitName);
			intent.setClass(activity, DocDealActivity.class);
			// The doc_deal layout id serves as the request code.
			activity.startActivityForResult(intent, R.layout.doc_deal);
		}
	}
