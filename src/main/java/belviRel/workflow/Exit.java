/*
 * Confirm-exit screen: a tap on the layout or any touch reaching the activity closes only this
 * screen, as does exitbutton1, while exitbutton0 also closes the activity held in
 * MainActivity.instance.
 */
package belviRel.workflow;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class Exit extends Activity{

	private LinearLayout exitLayout;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_dialog);
	
        exitLayout = (LinearLayout) this.findViewById(R.id.exit_layout);
        exitLayout.setOnClickListener(new LinearLayout.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
        });
        
    }
   

    @Override
	public boolean onTouchEvent(MotionEvent event) {
		Log.i("xymoa", "------------onTouchEvent--------------");
    	finish();
    	return true;
	}
    
    
    public void exitbutton0(View view) {
    	finish();
    	// MainActivity.instance is a static reference; it must be set before this button is used,
    	// or this call throws NullPointerException.
    	MainActivity.instance.finish();
	}

	public void exitbutton1(View view) {
		finish();
	}
}
