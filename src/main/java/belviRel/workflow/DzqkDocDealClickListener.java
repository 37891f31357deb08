/*
 * Starts DocDealActivity with innerCode as NBBM and depName as BMMC, using the layout id
 * R.layout.doc_deal as the request code that comes back with the result.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class DzqkDocDealClickListener implements View.OnClickListener {
    final DZQK_InfoActivity activity;

    DzqkDocDealClickListener(DZQK_InfoActivity activity) { this.activity = activity;}

    public void onClick(View v) {
        Intent i=new Intent();
        i.putExtra("NBBM", activity.innerCode);
        i.putExtra("BMMC", activity.depName);
        //切换到文件处理界面
        i.setClass(activity, DocDealActivity.class);
        activity.startActivityForResult(i, R.layout.doc_deal);
    }
}
