/*
 * Starts Submit_One_Activity for the current HYS_InfoActivity record on click, passing itemNo,
 * deptName and objectNo as the NBBM, BMMC and DXNM extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class HysSubmitClickListener implements android.view.View.OnClickListener {
    final HYS_InfoActivity activity;

    HysSubmitClickListener(HYS_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.itemNo);
        intent.putExtra("BMMC", activity.deptName);
        intent.putExtra("DXNM", activity.objectNo);
        intent.setClass(activity, belviRel.workflow.Submit_One_Activity.class);
        // The submit_one layout id serves as the request code for the returned result.
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
