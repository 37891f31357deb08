/*
 * Runnable that waits two seconds, advances startPage by one, ends the pull-down load indicator
 * and posts message 1 to the handler. The message carries the new page number.
 */
package belviRel.workflow;

import android.os.Message;

class TableAllListNextPageTask implements Runnable {
	final TableAllList_ManageActivity _this;

	TableAllListNextPageTask(TableAllList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void run() {

		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		_this.startPage += 1;
		_this.pullDownView.loadComplete();

		final Message msg = _this.handler.obtainMessage(1);
		msg.obj = _this.startPage;
		msg.sendToTarget();

	}

}
