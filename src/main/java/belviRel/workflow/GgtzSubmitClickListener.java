/*
 * Click handler that opens Submit_One_Activity for the current record, passing nbbm, bmmcText and
 * dxnm as the NBBM, BMMC and DXNM extras, with R.layout.submit_one as the request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class GgtzSubmitClickListener implements View.OnClickListener {
    final GGTZ_InfoActivity activity;

    GgtzSubmitClickListener(GGTZ_InfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.nbbm);
        intent.putExtra("BMMC", activity.bmmcText);
        intent.putExtra("DXNM", activity.dxnm);
        intent.setClass(activity, Submit_One_Activity.class);
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
