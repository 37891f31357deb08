/*
 * Shows a small menu popup whose two labels come from the framename1 and framename2 extras, after
 * first checking for a login code. Only one label gets a click action, chosen by the currentType
 * extra, and any touch that reaches the activity closes it.
 */
package belviRel.workflow;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import belviRel.services.LoginServices;

public class EmailMenuDialog extends Activity {
	private LinearLayout layout;
	String menuTitle = "";
	boolean flag = false;
	String menuOneName = "";
	/**
	 * Used as the second label when the caller passes no framename2.
	 */
	String menuTwoName = "无";
	String currentType="";
	String menuSummary ="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null, empty or the fixed rejected login code sends the user to LoginActivity and ends
		// the popup.
		if("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode()==null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) { 
			startActivity(new Intent(this, LoginActivity.class));
	    	finish();
	    } else {
		
		setContentView(R.layout.email_menu_dialog);
		layout = (LinearLayout) findViewById(R.id.main_dialog_layout);
		layout.setOnClickListener(new OutsideClickHintListener(this));
		final Intent intent = getIntent();
		if(intent.hasExtra("framename1"))
		menuOneName = intent.getStringExtra("framename1");
		if(intent.hasExtra("framename2"))
		menuTwoName = intent.getStringExtra("framename2");
		if(intent.hasExtra("currentType"))
		currentType = intent.getStringExtra("currentType");
		TextView btnMenu1 = (TextView) findViewById(R.id.btnMenu1);
		btnMenu1.setText(menuOneName);
		TextView btnMenu2 = (TextView) findViewById(R.id.btnMenu2);
		btnMenu2.setText(menuTwoName);
		// Only the exact value old activates the first entry; any other value, including the empty
		// default, activates only the second, so the other label does nothing when tapped.
		if(currentType.equals("old")){
			btnMenu1.setOnClickListener(new ManageLaunchListener(this));
		}
		else{
			btnMenu2.setOnClickListener(new ManageLaunchAltListener(this));
		}
		
	    }
	}
	
	/**
	 * Fires only for touches that no view consumed, closing the popup.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		finish();
		return true;
	}
	

}
