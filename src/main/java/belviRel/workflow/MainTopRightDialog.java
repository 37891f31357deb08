/*
 * Shows a panel of option buttons and highlights those whose flag is set in the "ANYC" string
 * extra from the launching activity. Characters 0, 1 and 3 of that string control btnTJ, btnYJ and
 * btnZJ; a '1' paints the button blue, so "1001" highlights btnTJ and btnZJ. A touch that the
 * views don't consume closes the screen, and clicks on the outer layout go to
 * OutsideTouchHintListener2.
 */
package belviRel.workflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MainTopRightDialog extends Activity {

	private LinearLayout layout;
	String flags="";//从父页面获取的标志串

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_top_right_dialog);
		layout= (LinearLayout) this.findViewById(R.id.main_dialog_layout);
		layout.setOnClickListener(new OutsideTouchHintListener2(this));
		//获取父界面传过来的标志，逐一判断
		TextView temText;
		// The extra must be non-null and at least four characters long, or the substring calls
		// below throw.
		String flagS = this.getIntent().getStringExtra("ANYC");
		flags=flagS;
		temText = (TextView) findViewById(R.id.btnTJ);
		if(flagS.substring(0, 1).equalsIgnoreCase("1")){
			temText.setBackgroundColor(getResources().getColor(R.color.blue));
		}
		temText = (TextView) findViewById(R.id.btnYJ);
		if(flagS.substring(1, 2).equalsIgnoreCase("1")){
			temText.setBackgroundColor(getResources().getColor(R.color.blue));
		}
		temText = (TextView) findViewById(R.id.btnZJ);
		// The character at index 2 is never read.
		if(flagS.substring(3, 4).equalsIgnoreCase("1")){
			temText.setBackgroundColor(getResources().getColor(R.color.blue));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		//触击外面关闭界面
		MainTopRightDialog.this.finish();
		return true;	
	}
}
