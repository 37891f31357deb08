/*
 * On click, starts DocDealActivity from BMShouwen_InfoActivity, passing internalCode as the NBBM
 * extra and deptName as the BMMC extra.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ShouwenDocDealListener
  implements View.OnClickListener
{
    final BMShouwen_InfoActivity activity;

ShouwenDocDealListener(BMShouwen_InfoActivity activity)
{
    this.activity=activity;
}
  public void onClick(View v)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("NBBM", this.activity.internalCode);
    localIntent.putExtra("BMMC", this.activity.deptName);
    localIntent.setClass(this.activity, DocDealActivity.class);
    // The layout id doubles as the request code, so the activity's onActivityResult receives
    // R.layout.doc_deal back for this launch.
    this.activity.startActivityForResult(localIntent, R.layout.doc_deal);
  }
}
