/*
 * Opens Submit_One_Activity for the ZZGL record. It passes internalCode as NBBM, deptName as BMMC
 * and itemName as DXNM, and the result returns under request code R.layout.submit_one.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ZzglSubmitClickListener implements View.OnClickListener
{
    final ZZGL_InfoActivity activity;

    ZzglSubmitClickListener(ZZGL_InfoActivity infoActivity)
    {
        activity = infoActivity;
    }

    public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.internalCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.putExtra("DXNM", activity.itemName);
        intent.setClass(activity, Submit_One_Activity.class);
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
