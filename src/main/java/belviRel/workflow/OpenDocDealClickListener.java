/*
 * Opens DocDealActivity for the current record, passing innerCode as NBBM and deptName as BMMC. It
 * uses R.layout.doc_deal as the request code, so the result comes back tagged with that value.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class OpenDocDealClickListener implements View.OnClickListener {
	final Shouwen_InfoActivity activity;

	OpenDocDealClickListener(final Shouwen_InfoActivity shouwenInfoActivity) {
		activity = shouwenInfoActivity;
	}

	public void onClick(View v) {
		final Intent intent = new Intent();
		intent.putExtra("NBBM", activity.innerCode);
		intent.putExtra("BMMC", activity.deptName);
		intent.setClass(activity, DocDealActivity.class);
		activity.startActivityForResult(intent, R.layout.doc_deal);
	}
}
