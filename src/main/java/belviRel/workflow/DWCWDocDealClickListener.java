/*
 * Opens DocDealActivity for the record shown in DWCWHYJY_InfoActivity, passing its deptCode and
 * deptName as the NBBM and BMMC extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class DWCWDocDealClickListener implements View.OnClickListener
{
    final DWCWHYJY_InfoActivity activity;

    DWCWDocDealClickListener(DWCWHYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("NBBM", activity.deptCode);
        intent.putExtra("BMMC", activity.deptName);

        intent.setClass(activity, DocDealActivity.class);
        // The doc_deal layout id serves as the request code for the returned result.
        activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
