/*
 * Finishes the Email_FrameActivity when the attached view is clicked, and holds no other state.
 */
package belviRel.workflow;

import android.view.View;

class FrameCloseListener implements View.OnClickListener {
	final Email_FrameActivity activity;
	
	FrameCloseListener(Email_FrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0)
	{
		activity.finish();
	}
}
