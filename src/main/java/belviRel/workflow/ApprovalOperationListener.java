package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the approval-operation button.
 * Starts DocDealActivity with the current NBBM and department name.
 */
class ApprovalOperationListener implements View.OnClickListener {
    final JDSP_Activity activity;

    ApprovalOperationListener(JDSP_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent oprSpIntent = new Intent();
        oprSpIntent.putExtra("NBBM", activity.internalCode);
        oprSpIntent.putExtra("BMMC", activity.deptName);
        oprSpIntent.setClass(activity, DocDealActivity.class);
        activity.startActivityForResult(oprSpIntent, R.layout.doc_deal);
    }
}
