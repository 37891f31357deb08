/*
 * On click starts DocDealActivity for a result with docNumber as "NBBM" and deptName as "BMMC";
 * the R.layout.doc_deal id serves as the request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class MsgInfoDocDealListener implements View.OnClickListener {
	final MsgInfoActivity activity;

	MsgInfoDocDealListener(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
	}

	public void onClick(View paramView) {
		Intent intent = new Intent();
		intent.putExtra("NBBM",activity.docNumber);
		intent.putExtra("BMMC", activity.deptName);
		intent.setClass(activity, DocDealActivity.class);
		activity.startActivityForResult(intent, R.layout.doc_deal);
	}
}
