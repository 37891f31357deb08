/*
 * Click handler that opens DocDealActivity for the current item, passing itemNo as NBBM and
 * deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class GlDocDealListener implements View.OnClickListener{
    final HYGL_InfoActivity activity;

    GlDocDealListener(HYGL_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent();
        i.putExtra("NBBM", activity.itemNo);
        i.putExtra("BMMC", activity.deptName);
        i.setClass(activity, DocDealActivity.class);
        // The layout id serves as the request code, so result handling must compare against
        // R.layout.doc_deal.
        activity.startActivityForResult(i, R.layout.doc_deal);
    }
}
