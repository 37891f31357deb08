/*
 * Opens DocDealActivity for the current HYS_InfoActivity record on click, sending itemNo as NBBM
 * and deptName as BMMC, and waits for a result.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class HysDocDealClickListener implements android.view.View.OnClickListener {
    final HYS_InfoActivity activity;

    HysDocDealClickListener(HYS_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.itemNo);
        intent.putExtra("BMMC", activity.deptName);
        intent.setClass(activity, belviRel.workflow.DocDealActivity.class);
        // The doc_deal layout id doubles as the request code, so result handling must compare
        // against that same constant.
        activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
