/*
 * Click listener that opens the Sent_HYSQ screen, passing the activity's userNo as "uno" and its
 * tableName as "BMMC".
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class TodoListSendListener implements View.OnClickListener {
	final TodoList_ManageActivity _this;

	TodoListSendListener(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void onClick(View v) {

		Intent rootIntent;
		
		rootIntent = new Intent(_this, Sent_HYSQ.class);
		
		rootIntent.putExtra("uno", _this.userNo);
		rootIntent.putExtra("BMMC", _this.tableName);
		
		_this.startActivity(rootIntent);

	}

}
