/*
 * Forwards each touch on the list to activity.gestureDetector, whose return value decides whether
 * the touch counts as consumed.
 */
package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {
	final Email_SendActivity activity;
	ListTouchListener(Email_SendActivity emailSendActivity){
		activity = emailSendActivity;
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);		
	}
}
