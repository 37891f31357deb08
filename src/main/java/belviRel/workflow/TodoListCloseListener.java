/*
 * Click listener that closes the activity it was given whenever the attached view is tapped.
 */
package belviRel.workflow;

import android.view.View;

class TodoListCloseListener implements View.OnClickListener {
	/**
	 * The activity to finish on each click, set once in the constructor.
	 */
	final TodoList_ManageActivity _this;

	TodoListCloseListener(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void onClick(View v) {

		_this.finish();

	}

}
