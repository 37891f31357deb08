/*
 * On click, opens DocDealActivity for a result and passes the activity's innerCode and deptName as
 * the NBBM and BMMC extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class SqgkDocDealClickListener
    implements android.view.View.OnClickListener
{

    final SQGK_InfoActivity activity;

    SqgkDocDealClickListener(SQGK_InfoActivity sqgk_infoactivity)
    {
        activity = sqgk_infoactivity;
    }

    @Override
	public void onClick(View view)
    {
        Intent intent = new Intent();
        intent.putExtra("NBBM", activity.innerCode);
        intent.putExtra("BMMC", activity.deptName);
        intent.setClass(activity, DocDealActivity.class);
        // The doc_deal layout id is used as the request code, so the result comes back tagged with
        // that value.
        activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
