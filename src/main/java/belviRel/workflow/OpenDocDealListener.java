/*
 * Opens DocDealActivity for the record shown in a ZHY_InfoActivity, passing its nbbm and bmmc as
 * the NBBM and BMMC extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class OpenDocDealListener implements View.OnClickListener {
	final ZHY_InfoActivity activity;

	OpenDocDealListener(ZHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.nbbm);
		intent.putExtra("BMMC", activity.bmmc);
		intent.setClass(activity, DocDealActivity.class);
		// The doc_deal layout id doubles as the request code that the activity's result handling
		// sees.
		activity.startActivityForResult(intent, R.layout.doc_deal);
	}
}
