/*
 * Passes every touch on the list to the activity's gesture detector; its return value decides
 * whether the event is consumed.
 */
package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

class TableAllListTouchListener implements View.OnTouchListener {
	final TableAllList_ManageActivity activity;

	TableAllListTouchListener(TableAllList_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 监听手势事件
		return activity.gestureDetector.onTouchEvent(event);
	}

}
