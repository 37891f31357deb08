/*
 * Runnable for loading the next page. After two seconds it ends the load indicator. When
 * processType is "1" it also clears both summary counts and posts 4. It then increments startPage
 * and posts 1, so the handler recomputes nextPage and calls reloadData.
 */
package belviRel.workflow;

import android.os.Message;

class TodoListRefreshTask implements Runnable {
	final TodoList_ManageActivity _this;

	TodoListRefreshTask(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		_this.pullDownView.loadComplete();
		
		if ("1".equals(_this.processType)){
			_this.firstCount = "";
			_this.secondCount = "";

			final Message msg = _this.handler.obtainMessage(4);
			msg.obj = _this.startPage;
			msg.sendToTarget();
		}
		
		_this.startPage += 1;

		final Message msg = _this.handler.obtainMessage(1);
		msg.obj = _this.startPage;
		msg.sendToTarget();

	}

}
