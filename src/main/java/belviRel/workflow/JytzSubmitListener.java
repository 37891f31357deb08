/*
 * Opens Submit_One_Activity for a result with currentNBBM, currentBmmc and currentDXNM as the
 * NBBM, BMMC and DXNM extras; R.layout.submit_one is passed as the request code that
 * onActivityResult receives.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * Click listener that starts Submit_One_Activity from the notification detail page.
 */
class JytzSubmitListener implements View.OnClickListener {
    final JYTZ_InfoActivity activity;

    JytzSubmitListener(JYTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.currentNBBM);
        intent.putExtra("BMMC", activity.currentBmmc);
        intent.putExtra("DXNM", activity.currentDXNM);
        intent.setClass(activity, Submit_One_Activity.class);
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
