/*
 * Passes every touch to MainActivity's gesture detector, and the detector's result decides whether
 * the touch is consumed.
 */
package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener implements View.OnTouchListener {
	final MainActivity activity;

	MainTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		return activity.gestureDetector.onTouchEvent(event);
	}
}
