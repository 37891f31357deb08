/*
 * Forwards each click to the activity's btnmainright and passes the clicked view along unchanged.
 */
package belviRel.workflow;

import android.view.View;

class FrameMainRightListener implements View.OnClickListener
{
	final Email_FrameActivity activity;
	
	FrameMainRightListener(Email_FrameActivity activity) {
		this.activity = activity;
	}
	public void onClick(View v)
	{
		activity.btnmainright(v);
	}
}
