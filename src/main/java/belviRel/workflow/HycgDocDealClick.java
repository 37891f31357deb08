/*
 * Opens DocDealActivity for the current record, passing its internal code as NBBM and its
 * department name as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class HycgDocDealClick implements View.OnClickListener {
    final HYCG_Activity activity;

    HycgDocDealClick(HYCG_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", this.activity.internalCode);
        intent.putExtra("BMMC", this.activity.deptName);
        intent.setClass(this.activity, DocDealActivity.class);
        // The doc_deal layout id doubles as the request code; a result check must compare against
        // it.
        this.activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
