/*
 * Closes the XZXX_ManageActivity by calling finish() when the bound view is clicked.
 */
package belviRel.xawymoa;

import android.view.View;

class ManageCloseClickListener implements View.OnClickListener {

  final XZXX_ManageActivity activity;
  
  ManageCloseClickListener(XZXX_ManageActivity activity)
  {
	  this.activity  = activity;
  }
  
	@Override
	public void onClick(View v) {
		  activity.finish();
	}

}
