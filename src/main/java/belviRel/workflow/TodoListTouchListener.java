/*
 * Touch listener that passes each event on its view to the activity's gestureDetector. It reports
 * the event consumed exactly when the detector does.
 */
package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

class TodoListTouchListener implements View.OnTouchListener {
	final TodoList_ManageActivity _this;

	TodoListTouchListener(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return _this.gestureDetector.onTouchEvent(event);
	}

}
