/*
 * Finishes the Email_ManageActivity when its view is clicked, with no other effect.
 */
package belviRel.workflow;

import android.view.View;

class ManageCloseListener implements View.OnClickListener {
	final Email_ManageActivity activity;

	ManageCloseListener(Email_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
