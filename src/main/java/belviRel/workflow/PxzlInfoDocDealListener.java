/*
 * On click starts DocDealActivity for a result with nbbm as "NBBM" and bmmc as "BMMC"; the
 * R.layout.doc_deal id is the request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class PxzlInfoDocDealListener implements View.OnClickListener {
	final PXZL_InfoActivity activity;

	PxzlInfoDocDealListener(PXZL_InfoActivity paramPXZL_InfoActivity) {
		this.activity = paramPXZL_InfoActivity;
	}

	public void onClick(View paramView) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.nbbm);
		intent.putExtra("BMMC", activity.bmmc);
		intent.setClass(activity, DocDealActivity.class);
		activity.startActivityForResult(intent, R.layout.doc_deal);
	}
}
