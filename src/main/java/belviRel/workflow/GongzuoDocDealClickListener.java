/*
 * Click handler that starts DocDealActivity with the current record's nbbm as NBBM and bmmcText as
 * BMMC, requesting a result under the R.layout.doc_deal id.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class GongzuoDocDealClickListener implements View.OnClickListener {
    final GongZuoDuBan_InfoActivity activity;

    GongzuoDocDealClickListener(GongZuoDuBan_InfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.nbbm);
        intent.putExtra("BMMC", activity.bmmcText);
        intent.setClass(activity, DocDealActivity.class);
        activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
