/*
 * Opens Submit_One_Activity for a result with internalCode, deptName and objectName as the NBBM,
 * BMMC and DXNM extras; the layout id R.layout.submit_one serves as the request code that comes
 * back in onActivityResult.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that starts Submit_One_Activity with the internal code,
 * department name and object code.
 */
class ApprovalSubmitListener implements View.OnClickListener {
    final JDSP_Activity activity;

    ApprovalSubmitListener(JDSP_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.putExtra("DXNM", activity.objectName);
        intent.setClass(activity, Submit_One_Activity.class);
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
