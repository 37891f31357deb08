/*
 * Opens DocDealActivity for a result with currentNBBM and currentBmmc as the NBBM and BMMC extras;
 * the layout id R.layout.doc_deal doubles as the request code seen in onActivityResult.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * Click listener for the doc-deal button on the leader-schedule detail page.
 */
class LdyyDocDealListener implements View.OnClickListener {
    final LDYY_InfoActivity activity;

    LdyyDocDealListener(LDYY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.currentNBBM);
        intent.putExtra("BMMC", activity.currentBmmc);
        intent.setClass(activity, DocDealActivity.class);
        activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
