/*
 * Opens Submit_One_Activity for the record shown in DWCWHYJY_InfoActivity, passing deptCode,
 * deptName and unitCode as the NBBM, BMMC and DXNM extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class DWCWSubmitClickListener implements View.OnClickListener
{
    final DWCWHYJY_InfoActivity activity;

    DWCWSubmitClickListener(DWCWHYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        intent.putExtra("NBBM", activity.deptCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.putExtra("DXNM", activity.unitCode);

        intent.setClass(activity, Submit_One_Activity.class);
        // The submit_one layout id serves as the request code for the returned result.
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
