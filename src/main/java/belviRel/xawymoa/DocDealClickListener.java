/*
 * Opens DocDealActivity for the record shown in an XZXX_InfoActivity, passing its nbbm and bmmc as
 * the NBBM and BMMC extras.
 */
package belviRel.xawymoa;

import android.content.Intent;
import android.view.View;

import belviRel.workflow.*;

class DocDealClickListener implements View.OnClickListener
{
	final XZXX_InfoActivity activity;
	
	DocDealClickListener(XZXX_InfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View src) {
	
		Intent newIntent =new Intent();
		newIntent.putExtra("NBBM", activity.nbbm);
		newIntent.putExtra("BMMC", activity.bmmc);
		newIntent.setClass(activity, DocDealActivity.class);
		// The doc_deal layout id doubles as the request code that the activity's result callback
		// receives.
		activity.startActivityForResult(newIntent, R.layout.doc_deal);
	
	}
}
