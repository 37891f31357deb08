/*
 * Opens DocDealActivity for the current JDGL_InfoActivity record on click, sending internalCode as
 * NBBM and deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class JdglDocDealClickListener implements android.view.View.OnClickListener {
    final JDGL_InfoActivity activity;

    JdglDocDealClickListener(JDGL_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.setClass(activity,
                belviRel.workflow.DocDealActivity.class);
        // Uses the doc_deal layout id as the request code, as HysDocDealClickListener does.
        activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
