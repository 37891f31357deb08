/*
 * Performs the login off the UI thread and reports through activity.handler. It sends 0 when the
 * username or password is empty, 1 when LoginServices rejects them, and 2 on success. Before
 * sending 2, it saves the username, the remember-password and auto-login checkbox choices, and the
 * NBBM code as OPID.
 */
package belviRel.workflow;

import android.os.Looper;

import belviRel.services.LoginServices;
import belviRel.util.SettingsStore;

class LoginThread extends Thread {
	final LoginActivity activity;

	LoginThread(LoginActivity activity) {
		this.activity = activity;
	}

	public void run() {

		// 为当前线程准备Looper，以便在该线程中处理消息
		Looper.prepare();
		try {
			if ("".equals(activity.savedUsername)
					|| "".equals(activity.savedPassword)) {
				activity.handler.sendEmptyMessage(0);
			} else {
				

				if (LoginServices.login(activity.savedUsername,
						activity.savedPassword, activity.imei)) {
					// All settings are written before message 2 is sent, so they are stored by the
					// time the handler opens the main screen.
					SettingsStore.saveString(activity.getApplicationContext(),
							"username", activity.savedUsername);
					// The password is stored only when remember is checked. Otherwise any saved
					// password is removed, and rempwd records which choice was made.
					if (activity.rememberCheckBox.isChecked()) {
						
						SettingsStore.saveString(activity
								.getApplicationContext(), "password",
								activity.savedPassword);
						SettingsStore.saveBoolean(activity
								.getApplicationContext(), "rempwd", true);
					} else {
						SettingsStore.removeSetting(activity
								.getApplicationContext(), "password");
						SettingsStore.saveBoolean(activity
								.getApplicationContext(), "rempwd", false);
					}
					if (activity.autoLoadCheckBox.isChecked()) {
						SettingsStore.saveBoolean(activity
								.getApplicationContext(), "autologin", true);
					} else {
						SettingsStore.saveBoolean(activity
								.getApplicationContext(), "autologin", false);
					}

					SettingsStore.saveString(activity.getApplicationContext(), "OPID",LoginServices.getNbbmCode());
					activity.handler.sendEmptyMessage(2);

					
				} else {
					activity.handler.sendEmptyMessage(1);

					Looper.myLooper().quit();
					Looper.loop();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}
}
