/*
 * Closes the owning AllList_ManageActivity by calling finish when the attached view is clicked.
 */
package belviRel.workflow;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final AllList_ManageActivity activity;

	CloseClickListener(AllList_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
