/*
 * Opens Submit_One_Activity for the current record, passing the internal code as NBBM, the
 * department name as BMMC and objectNo as DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class GuiZhangSubmitClick implements View.OnClickListener {
    final GuiZhangZhiDu_InfoActivity activity;

    GuiZhangSubmitClick(GuiZhangZhiDu_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("NBBM", this.activity.internalCode);
        intent.putExtra("BMMC", this.activity.deptName);
        intent.putExtra("DXNM", this.activity.objectNo);
        intent.setClass(this.activity, Submit_One_Activity.class);
        // The submit_one layout id serves as the request code that the returned result will carry.
        this.activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
