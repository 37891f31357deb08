/*
 * On click, starts DocDealActivity from BSZN_InfoActivity, passing internalCode as the NBBM extra
 * and deptName as the BMMC extra.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class SznDocDealListener  implements View.OnClickListener
{
    SznDocDealListener(BSZN_InfoActivity activity)
	{
	  this.activity=activity;
	}

   final BSZN_InfoActivity activity;
   public void onClick(View paramView)
   {
		    Intent localIntent = new Intent();
		    localIntent.putExtra("NBBM", this.activity.internalCode);
		    localIntent.putExtra("BMMC", this.activity.deptName);
		    localIntent.setClass(this.activity, DocDealActivity.class);
		    // The layout id doubles as the request code, so the activity's onActivityResult
		    // receives R.layout.doc_deal back for this launch.
		    this.activity.startActivityForResult(localIntent, R.layout.doc_deal);
   }
}
