/*
 * Turns the login result codes into UI on the handler's thread. Codes 0 and 1 dismiss the progress
 * dialog and show an error alert. Code 2 opens MainActivity.
 */
package belviRel.workflow;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 登录结果处理。
 */
class LoginResultHandler extends Handler {
	final LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Code 0 means the username or password was empty; code 1 means the credentials were
		// rejected.
		case 0:
			activity.progressDialog.dismiss();
			new AlertDialog.Builder(activity)
					.setIcon(
							activity.getResources().getDrawable(
									R.drawable.login_error_icon))
					.setTitle("登录错误").setMessage("用户名或者密码不能为空，\n请输入后再登录！")
					.create().show();
			break;
		case 1:
			activity.progressDialog.dismiss();
			new AlertDialog.Builder(activity)
					.setIcon(
							activity.getResources().getDrawable(
									R.drawable.login_error_icon))
					.setTitle("登录错误").setMessage("用户名或者密码不正确，\n请检查后重新输入！")
					.create().show();
			break;
		case 2:

			activity.progressDialog.dismiss();
			
			// The username travels as the extra uno, and finish() removes the login screen so that
			// Back does not return to it.
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra("uno", activity.savedUsername);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}
}
