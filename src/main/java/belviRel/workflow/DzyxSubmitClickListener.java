/*
 * Starts Submit_One_Activity with innerCode as NBBM, depName as BMMC and dxnm as DXNM, using the
 * layout id R.layout.submit_one as the request code the result returns with.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class DzyxSubmitClickListener implements View.OnClickListener {
    final DZYX_InfoActivity activity;

    DzyxSubmitClickListener(DZYX_InfoActivity activity) { this.activity = activity;}

    public void onClick(View v) {
        Intent i=new Intent();
        i.putExtra("NBBM", activity.innerCode);
        i.putExtra("BMMC", activity.depName);
        i.putExtra("DXNM", activity.dxnm);
        //切换到提交界面
        i.setClass(activity, Submit_One_Activity.class);
        activity.startActivityForResult(i, R.layout.submit_one);
    }
}
