/*
 * Click handler that opens DocDealActivity for the current unit, passing unitCode as NBBM and
 * unitName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class XXBSDocDealListener implements View.OnClickListener {		
		final XXBS_InfoActivity activity;
		XXBSDocDealListener(XXBS_InfoActivity activity)
		{
			this.activity=activity;
		}
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.unitCode);
		intent.putExtra("BMMC", activity.unitName);
		intent.setClass(activity, DocDealActivity.class);
		// The doc_deal layout id doubles as the request code handed back to onActivityResult.
		activity.startActivityForResult(intent,R.layout.doc_deal);
	}
}
