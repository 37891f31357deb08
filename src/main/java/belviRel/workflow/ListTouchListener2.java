/*
 * Forwards every touch on the search list to the activity's gestureDetector; a true result
 * consumes the event, so the list skips its own handling.
 */
package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener2 implements View.OnTouchListener
{
    @SuppressWarnings("deprecation")
	public boolean onTouch(View view, MotionEvent motionevent)
    {
        return activity.gestureDetector.onTouchEvent(motionevent);
    }
    ListTouchListener2(SearchActivity searchactivity)
    {
    	activity = searchactivity;
    }

	final SearchActivity activity;
}
