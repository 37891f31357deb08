/*
 * Click handler that opens DocDealActivity for the current record, passing nbbm as NBBM and bmmc
 * as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class XXJBDocDealListener implements View.OnClickListener {
	final XXJB_InfoActivity activity;

	XXJBDocDealListener(XXJB_InfoActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.nbbm);
		intent.putExtra("BMMC", activity.bmmc);
		intent.setClass(activity, DocDealActivity.class);
		// The doc_deal layout id is reused as the request code returned to onActivityResult.
		activity.startActivityForResult(intent,R.layout.doc_deal);
	}
}
