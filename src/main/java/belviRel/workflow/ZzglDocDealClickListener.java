/*
 * Opens DocDealActivity for the record in a ZZGL_InfoActivity. It passes internalCode as NBBM and
 * deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ZzglDocDealClickListener implements View.OnClickListener
{
    final ZZGL_InfoActivity activity;

    ZzglDocDealClickListener(ZZGL_InfoActivity infoActivity)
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
