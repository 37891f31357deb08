/*
 * Feeds each touch to the activity's gestureDetector, whose return value decides whether the event
 * counts as consumed.
 */
package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

class ManageTouchListener implements View.OnTouchListener {
	final Email_ManageActivity activity;
	
	ManageTouchListener(Email_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return this.activity.gestureDetector.onTouchEvent(event);
	}
}
