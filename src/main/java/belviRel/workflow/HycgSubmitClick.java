/*
 * Opens Submit_One_Activity for the current record, passing the internal code as NBBM, the
 * department name as BMMC and objectNo as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class HycgSubmitClick implements View.OnClickListener {
    final HYCG_Activity activity;

    HycgSubmitClick(HYCG_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", this.activity.internalCode);
        intent.putExtra("BMMC", this.activity.deptName);
        intent.putExtra("DXNM", this.activity.objectNo);
        intent.setClass(this.activity, Submit_One_Activity.class);
        // The submit_one layout id acts as the request code carried back with the result.
        this.activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
