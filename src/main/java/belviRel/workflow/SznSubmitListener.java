/*
 * On click, starts Submit_One_Activity with BSZN_InfoActivity's internalCode, deptName and
 * objectNumber as the NBBM, BMMC and DXNM extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

 class SznSubmitListener implements View.OnClickListener
{
  SznSubmitListener (BSZN_InfoActivity activity)
  {

	  this.activity=activity;
  }
final BSZN_InfoActivity activity;
  public void onClick(View v)
  {
    Intent localIntent = new Intent();
    localIntent.putExtra("NBBM", this.activity.internalCode);
    localIntent.putExtra("BMMC", this.activity.deptName);
    localIntent.putExtra("DXNM", this.activity.objectNumber);
    localIntent.setClass(this.activity, Submit_One_Activity.class);
    // R.layout.submit_one serves as the request code, and the activity's onActivityResult receives
    // it back when Submit_One_Activity returns.
    this.activity.startActivityForResult(localIntent, R.layout.submit_one);
  }
}
