/*
 * On click, opens Submit_One_Activity for a result. It passes the activity's innerCode, deptName
 * and targetName as the NBBM, BMMC and DXNM extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class SqgkSubmitClickListener
    implements android.view.View.OnClickListener
{

    final SQGK_InfoActivity activity;

    SqgkSubmitClickListener(SQGK_InfoActivity sqgk_infoactivity)
    {
        activity = sqgk_infoactivity;
    }

    @Override
	public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.innerCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.putExtra("DXNM", activity.targetName);
        intent.setClass(activity, Submit_One_Activity.class);
        // The submit_one layout id is used as the request code, so the result comes back tagged
        // with that value.
        activity.startActivityForResult(intent, R.layout.submit_one);
    }
}
