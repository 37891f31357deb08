/*
 * Click listener that opens DocDealActivity for the BGZL_InfoActivity record, passing its internal
 * code as NBBM and its BMMC value.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class DocDealClickListener
        implements android.view.View.OnClickListener {

    final BGZL_InfoActivity activity;

    DocDealClickListener(BGZL_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void onClick(View v) {

        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.BMMC);
        intent.setClass(activity, DocDealActivity.class);
        // The doc_deal layout id serves as the request code for the returned result.
        activity.startActivityForResult(intent, R.layout.doc_deal);

    }
}
