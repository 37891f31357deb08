/*
 * Login screen that fills its form from values kept by SettingsStore and hands the typed
 * credentials to a background LoginThread. onCreate reads the device ID, calls initViews, then
 * builds the progress dialog. When the stored auto-login flag is set, it shows that dialog and
 * calls login at once; otherwise login waits for LoginClickListener on the button. login checks
 * connectivity first: with no usable network it dismisses the dialog and shows an error alert,
 * otherwise it copies the typed user name and password into savedUsername and savedPassword and
 * starts the thread with this activity.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import belviRel.util.SettingsStore;

public class LoginActivity extends Activity {
	ProgressDialog progressDialog;
	EditText uidEdit, pwdEdit;
	Button loginButton;
	CheckBox rememberCheckBox, autoLoadCheckBox;
	String savedUsername, savedPassword;
	String imei = null;
	
	private void initViews()
	{
		loginButton = (Button)findViewById(R.id.btnLogin);
		uidEdit = (EditText)findViewById(R.id.etUid);
		pwdEdit = (EditText)findViewById(R.id.etPwd);
		rememberCheckBox = (CheckBox)findViewById(R.id.cbRemember);
		autoLoadCheckBox = (CheckBox)findViewById(R.id.cbAutoLoad);
		
		// Missing keys come back as empty strings, so on a first run the form starts blank.
		savedUsername = SettingsStore.loadString(this, "username", "");       
		savedPassword = SettingsStore.loadString(this, "password", "");
       //初始化
        rememberCheckBox.setChecked(SettingsStore.loadBoolean(this, "rempwd", true));
        autoLoadCheckBox.setChecked(SettingsStore.loadBoolean(this, "autologin", false));
        //把保存的帐号、密码 加载到界面
        uidEdit.setText(savedUsername);
        // The user name is always restored, but the password only while the remember box is
        // checked.
        if(rememberCheckBox.isChecked())
        	pwdEdit.setText(savedPassword);
	}       
	//获取手机IMEI码
    private String getImei(){
		String imei = "";	
		TelephonyManager tm = (TelephonyManager) this
		.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null on a device without telephony, so imei may hold null as well
		// as a real ID.
		imei = tm.getDeviceId();
		System.out.println("IMEI:"+imei);
		return imei;
	}	
	
	/**
	 * 执行登录操作
	 */
	final void login() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// A null NetworkInfo means there is no active network at all; both that case and an
		// unavailable network take the error branch.
		if (networkInfo == null || !networkInfo.isAvailable()) {
			// progressDialog must already exist here, which onCreate ensures by building it before
			// its own call to login.
			progressDialog.dismiss();
			new AlertDialog.Builder(this)
			.setIcon(getResources().getDrawable(R.drawable.login_error_icon))
			.setTitle("网络错误")
			.setMessage("亲，好像无互联网连接哦！")
			.create().show();
		}else {
			// Read fresh on each attempt, so these fields hold what is on screen when the thread
			// starts, replacing the values loaded in initViews.
			savedUsername = uidEdit.getText().toString();
			savedPassword = pwdEdit.getText().toString(); 
			
			new LoginThread(this).start();
		}
	}
	
	String unused = null;
	/**
	 * Built when the activity object is constructed, before onCreate runs, with a reference to
	 * this activity.
	 */
	Handler handler = new LoginResultHandler(this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.login);
       
        imei = getImei();
        Log.i("moa","-------------"+imei);
        // initViews must run before the auto-login check below, which reads autoLoadCheckBox.
        initViews();
     
        // Created before the auto-login branch because login dismisses it when the network check
        // fails.
        progressDialog = new ProgressDialog(LoginActivity.this, ProgressDialog.THEME_HOLO_LIGHT);		
		progressDialog.setTitle("登录");
		progressDialog.setMessage("正在登录，请稍后...");
		progressDialog.setCanceledOnTouchOutside(true);
		// The user can close the dialog with the back key or with a touch outside it.
		progressDialog.setCancelable(true);
        
        if(this.autoLoadCheckBox.isChecked()){
			progressDialog.show();
			login();
		}
        
		loginButton.setOnClickListener(new LoginClickListener(this));
    }
}
