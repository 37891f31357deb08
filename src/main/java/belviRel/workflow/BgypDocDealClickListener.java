/*
 * Opens DocDealActivity for the record shown in a BGYP_InfoActivity. It passes the activity's NBBM
 * and BMMC values as extras with the same names.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class BgypDocDealClickListener implements View.OnClickListener
{
    final BGYP_InfoActivity activity;

    BgypDocDealClickListener(BGYP_InfoActivity infoActivity)
    {
        activity = infoActivity;
    }

    public void onClick(View view)
    {
      final Intent dealIntent = new Intent();
        dealIntent.putExtra("NBBM", activity.NBBM);
        dealIntent.putExtra("BMMC", activity.BMMC);
        dealIntent.setClass(activity, DocDealActivity.class);
        // The request code is the resource id R.layout.doc_deal, and the result comes back to this
        // same activity under that code.
        activity.startActivityForResult(dealIntent, R.layout.doc_deal);
    }
}
