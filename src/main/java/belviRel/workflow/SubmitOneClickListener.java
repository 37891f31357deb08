/*
 * Click listener that starts Submit_One_Activity for the BGZL_InfoActivity record with its
 * internalCode as NBBM, its BMMC and its DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class SubmitOneClickListener
        implements android.view.View.OnClickListener {

    final BGZL_InfoActivity activity;

    SubmitOneClickListener(BGZL_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void onClick(View view) {

        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.BMMC);
        intent.putExtra("DXNM", activity.DXNM);
        intent.setClass(activity, Submit_One_Activity.class);
        // The submit_one layout id is the request code that identifies this child's result.
        activity.startActivityForResult(intent, R.layout.submit_one);


    }

}
