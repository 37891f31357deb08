/*
 * Fills the screen with a TextView showing the notification title and alert text read from the
 * launching intent's JPush extras.
 */
package belviRel.workflow;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

public class TestActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("?\u3126????\u6d94??\u5bee??Activity");
		if(getIntent()!=null){
			Bundle bun = getIntent().getExtras();
			tv.setText("Title : "+bun.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE)+
				"  Content : " + bun.getString(JPushInterface.EXTRA_ALERT));
		}
		// Added without calling setContentView, so the view is placed directly over the window's
		// content area at full size.
		addContentView(tv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
