/*
 * Opens DocDealActivity for the record in a ZYDH_InfoActivity. It passes internalCode as NBBM and
 * deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ZydhDocDealClickListener implements View.OnClickListener
{
    final ZYDH_InfoActivity activity;

    ZydhDocDealClickListener(ZYDH_InfoActivity infoActivity)
    {
        activity = infoActivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.setClass(activity, DocDealActivity.class);
        // The result returns to this activity under request code R.layout.doc_deal.
        activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
