/*
 * Presents a settings menu whose two toggles reflect stored preferences and whose other entries
 * hand off to their own click listeners. onCreate reads autologin (default false) and
 * autoCheckUpdate (default true) through SettingsStore, mirrors each into a field and picks the
 * matching button label. Any touch that no view consumes closes the screen.
 */
package belviRel.workflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import belviRel.util.SettingsStore;

public class SettingDialog extends Activity {

    private LinearLayout mainLayout;	
	boolean autoLoginEnabled = false;
	boolean autoUpdateEnabled = false;

	public SettingDialog() {

	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_dialog);
        
		mainLayout = (LinearLayout) findViewById(R.id.main_dialog_layout);
		// The layout has its own click listener, so a tap on it goes there instead of closing the
		// screen through onTouchEvent.
		mainLayout.setOnClickListener(new TipClickListener(this));		
       
		TextView btnAutoLoad = (TextView) findViewById(R.id.btnAutoLoad);
		boolean autoLogin = SettingsStore.loadBoolean(this, "autologin", false);
		if (autoLogin) {
			autoLoginEnabled = true;
			btnAutoLoad.setText("取消自动登录");
		}
		else {
			autoLoginEnabled = false;
			btnAutoLoad.setText("设置自动登录");
		}
		btnAutoLoad.setOnClickListener(new AutoLoginClickListener(this));

		TextView btnZJ = (TextView) findViewById(R.id.btnZJ);
		// Unlike autologin, auto-update counts as on when nothing is stored.
		boolean autoUpdate = SettingsStore.loadBoolean(this, "autoCheckUpdate", true);
		if (autoUpdate) {
			autoUpdateEnabled = true;
			btnZJ.setText("取消自动更新");
		}
		else {
			autoUpdateEnabled = false;
			btnZJ.setText("设置自动更新");
		}
		btnZJ.setOnClickListener(new AutoUpdateClickListener(this));

    	
    	TextView btnCheckUpdate = (TextView) findViewById(R.id.btnCheckUpdate);
    	btnCheckUpdate.setOnClickListener(new CheckUpdateClickListener(this));
    	
    	TextView btnClearFiles = (TextView) findViewById(R.id.btnClearFiles);
    	btnClearFiles.setOnClickListener(new ClearCacheClickListener(this));
    	
    	TextView btnExitApp = (TextView) findViewById(R.id.btnExitApp);
    	btnExitApp.setOnClickListener(new ExitClickListener(this));
    	
    	TextView btnGuanyuApp = (TextView) findViewById(R.id.btnGuanyuApp);
    	btnGuanyuApp.setOnClickListener(new AboutClickListener(this));
    }

    /**
     * Activity.onTouchEvent runs only for touches that no view handled, so tapping outside the
     * buttons finishes the screen. Returning true consumes the event.
     */
    public boolean onTouchEvent(MotionEvent e){
    	finish();
        return true;
    }
}
