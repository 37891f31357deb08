/*
 * Click handler that opens Submit_One_Activity for the current item, with NBBM, BMMC and DXNM
 * extras taken from itemNo, deptName and objectNo.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class JySubmitListener implements View.OnClickListener {
    final HYJY_InfoActivity activity;

    JySubmitListener(HYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("NBBM", activity.itemNo);
        i.putExtra("BMMC", activity.deptName);
        i.putExtra("DXNM", activity.objectNo);
        i.setClass(activity, Submit_One_Activity.class);
        // R.layout.submit_one is the request code that any result from this launch comes back
        // with.
        activity.startActivityForResult(i, R.layout.submit_one);
    }
}
