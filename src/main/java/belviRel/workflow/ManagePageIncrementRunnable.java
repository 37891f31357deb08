/*
 * After a two-second pause, adds one to the activity's page and sends what 1 with the new page as
 * its obj. On that message, ManageHandler recomputes pageCount and loads again.
 */
package belviRel.workflow;

import android.os.Message;

class ManagePageIncrementRunnable implements Runnable {
	final Email_ManageActivity activity;
	
	ManagePageIncrementRunnable(Email_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		this.activity.page += 1;
		Message message = this.activity.handler.obtainMessage(1);
		message.obj = this.activity.page;
		message.sendToTarget();
	}
}
