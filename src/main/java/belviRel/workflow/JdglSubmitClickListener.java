/*
 * Opens Submit_One_Activity for the current JDGL_InfoActivity record, passing internalCode,
 * deptName and objectName as the NBBM, BMMC and DXNM extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class JdglSubmitClickListener implements android.view.View.OnClickListener {
    final JDGL_InfoActivity activity;

    JdglSubmitClickListener(JDGL_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.putExtra("DXNM", activity.objectName);
        intent.setClass(activity,
                belviRel.workflow.Submit_One_Activity.class);
        // The submit_one layout id is the request code, matching HysSubmitClickListener.
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
