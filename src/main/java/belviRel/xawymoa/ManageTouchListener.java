/*
 * Forwards every touch on the bound view to the XZXX_ManageActivity's gestureDetector; when it
 * returns true, the event counts as consumed and the view does not handle it further.
 */
package belviRel.xawymoa;

import android.view.MotionEvent;
import android.view.View;

//——手势监听

class ManageTouchListener implements View.OnTouchListener 
{
	final XZXX_ManageActivity activity;
	
    ManageTouchListener(XZXX_ManageActivity activity)
    {
  	 this.activity = activity; 
    }
    
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		   
		return activity.gestureDetector.onTouchEvent(event);
	}
}
