/*
 * Runs the update check on a background thread when the stored autoCheckUpdate setting allows it.
 * If that setting was never saved, it counts as enabled.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import belviRel.update.UpdateManager;
import belviRel.util.SettingsStore;

/**
 * 后台自动更新工作线程。
 */
class AutoUpdateThread extends Thread {
	final MainActivity activity;

	AutoUpdateThread(MainActivity activity) {
		this.activity = activity;
	}

	public void run() {
		// 当前没有初始化looper,不能处理消息，应该prepare一个looper
		Looper.prepare();

		boolean updateAuto = SettingsStore.loadBoolean(activity
				.getApplicationContext(), "autoCheckUpdate", true);
		if (updateAuto) {
			UpdateManager um = new UpdateManager(activity);
			um.checkVersion(true);
		} else {
			Log.i("moa", "---------autoCheckUpdate is false-----");
			return;
		}
		// Processes messages queued to this thread and blocks until the looper quits; the disabled
		// branch returns before it gets here.
		Looper.loop();
	}
}
