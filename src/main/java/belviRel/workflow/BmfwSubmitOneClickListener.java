/*
 * Click listener that starts Submit_One_Activity for the BMFW_InfoActivity record, passing its
 * internalCode as NBBM, deptName as BMMC and objectNumber as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class BmfwSubmitOneClickListener
        implements android.view.View.OnClickListener {

    final BMFW_InfoActivity activity;

    BmfwSubmitOneClickListener(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.putExtra("DXNM", activity.objectNumber);
        intent.setClass(activity, Submit_One_Activity.class);
        // The submit_one layout id is the request code that marks this child's result.
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
