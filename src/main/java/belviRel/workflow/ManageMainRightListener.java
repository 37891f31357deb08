/*
 * Passes each click on its view straight to the activity's btnmainright, with the clicked view as
 * the argument.
 */
package belviRel.workflow;

import android.view.View;

class ManageMainRightListener implements View.OnClickListener {
	final Email_ManageActivity activity;
	
	ManageMainRightListener(Email_ManageActivity activity) {
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		this.activity.btnmainright(v);
	}
}
