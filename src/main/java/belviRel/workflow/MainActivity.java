/*
 * Main tab screen hosting four activities, each launched with the user ID ("uno") taken from the
 * starting intent plus fixed extras. onCreate registers the push alias, publishes itself through
 * the static instance, registers the broadcast receiver, builds the tabs, and starts
 * AutoUpdateThread. Every touch passes through dispatchTouchEvent to a gesture detector, whose
 * onFling moves one tab left or right with wrap-around. The back key goes through
 * dispatchKeyEvent, which exits only on a second press. The static resumed flag tells other code
 * whether this screen is in the foreground.
 */
package belviRel.workflow;

import android.app.TabActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import belviRel.services.LoginServices;
import belviRel.util.CustomTabHost;
import belviRel.util.ExitHelper;

/**
 * 集成Tab框架
 * 
 */
public class MainActivity extends TabActivity implements GestureDetector.OnGestureListener,TabHost.OnTabChangeListener{
	/**
	 * Set in onCreate, giving other classes a handle on the most recently created instance.
	 */
	public static MainActivity instance = null; 
	/**
	 * True from onResume until onPause.
	 */
	public static boolean resumed=false;
	private static int TAB_COUNT = 4;

	public CustomTabHost tabHost = null;
	private TabWidget tabWidget = null;

	int currentTab = 0;

	String userId = null;

	private MainActivity$MessageReceiver messageReceiver;

	GestureDetector gestureDetector;
	
	public void addTodoTab() {
		// Tab tags must be decimal strings, because onTabChanged parses them with Integer.valueOf;
		// the tags used are "0", "2", "3" and "4".
		TabHost.TabSpec spec = tabHost.newTabSpec("0");
		
		View indicatorView = getLayoutInflater().inflate(R.layout.tab_indicator, null);

		ImageView iconView = (ImageView) indicatorView.findViewById(R.id.icon);
		iconView.setImageResource(R.drawable.tab_indicator1);

		TextView titleView = (TextView) indicatorView.findViewById(R.id.title);
		titleView.setText("待办待阅");  
		
		Intent intent = new Intent(this, TodoList_ManageActivity.class);
		// Every tab intent carries userId, so onCreate must read it from the launching intent
		// before any add-tab call.
		intent.putExtra("uno", userId);
		intent.putExtra("dbfl", "01");
		intent.putExtra("cllx", "1");
		
		// With an Intent as content, the tab host starts that activity inside the tab.
		spec.setIndicator(indicatorView).setContent(intent);
		tabHost.addTab(spec);
	}
	private void addEmailTab() {
		TabHost.TabSpec spec = tabHost.newTabSpec("2");
		
		View indicatorView = getLayoutInflater().inflate(R.layout.tab_indicator, null);

		ImageView iconView = (ImageView) indicatorView.findViewById(R.id.icon);
		iconView.setImageResource(R.drawable.tab_indicator3);

		TextView titleView = (TextView) indicatorView.findViewById(R.id.title);
		titleView.setText("办公邮件");  
		
		Intent intent = new Intent(this, Email_ManageActivity.class);
		intent.putExtra("uno", userId);
		intent.putExtra("dbfl", "3");
		intent.putExtra("cllx", "1");
		
		spec.setIndicator(indicatorView).setContent(intent);
		tabHost.addTab(spec);
	}
	
	private void addFunctionTab() {
		TabHost.TabSpec spec = tabHost.newTabSpec("3");
		
		View indicatorView = getLayoutInflater().inflate(R.layout.tab_indicator, null);

		ImageView iconView = (ImageView) indicatorView.findViewById(R.id.icon);
		iconView.setImageResource(R.drawable.tab_indicator4);

		TextView titleView = (TextView) indicatorView.findViewById(R.id.title);
		titleView.setText("功能列表");
		
		Intent intent = new Intent(this, Func_HyglActivity.class);
		intent.putExtra("uno", userId);
		
		spec.setIndicator(indicatorView).setContent(intent);
		tabHost.addTab(spec);
	}
	
	private void addSearchTab() {
		TabHost.TabSpec spec = tabHost.newTabSpec("4");
		
		View indicatorView = getLayoutInflater().inflate(R.layout.tab_indicator, null);

		ImageView iconView = (ImageView) indicatorView.findViewById(R.id.icon);
		iconView.setImageResource(R.drawable.tab_indicator5);

		TextView titleView = (TextView) indicatorView.findViewById(R.id.title);
		titleView.setText("文件检索");
		
		Intent intent = new Intent(this, SearchActivity.class);
		intent.putExtra("uno", userId);
		intent.putExtra("cllx", "1");
		
		spec.setIndicator(indicatorView).setContent(intent);
		tabHost.addTab(spec);
	}
	
	public void registerMessageReceiver() {
		messageReceiver = new MainActivity$MessageReceiver(this);
		IntentFilter filter = new IntentFilter();
		// Priority affects only the delivery order of ordered broadcasts; the high value puts this
		// receiver ahead of lower-priority ones.
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		registerReceiver(messageReceiver, filter);
	}

    ExitHelper exitHelper = new ExitHelper();
	
	/*按下返回键后的操作*/
	private void handleBackPress(){
        // The first press shows a toast and records the press with ExitHelper; the screen finishes
        // only when ExitHelper judges the next press to be a double press.
        if(exitHelper.isDoublePress()){
        	finish();
        }else{
        	Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();        	
        	exitHelper.recordPress();
        }
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// The detector sees every event before the child views do. If it reports the event
		// consumed, the event is rewritten to ACTION_CANCEL and still passed to super, so the tab
		// content drops the gesture.
		if(gestureDetector.onTouchEvent(ev))
		ev.setAction(MotionEvent.ACTION_CANCEL); //取消后面的事件处理

		return super.dispatchTouchEvent(ev);
	}
	
	// 回退键处理
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean handled = false;
		// Holds true for ACTION_DOWN events.
		boolean up = event.getAction() == KeyEvent.ACTION_DOWN;
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			// Only the down event of the back key is consumed; its up event and all other keys go
			// to the default dispatch.
			handled = up;
			if(handled)
				handleBackPress();
			break;
		}

		if ( handled ) {
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}
	}

	//右上角设置按钮响应
	public void btnmainright(View v) {
		// A public method taking a View is the signature that a layout's XML onClick attribute
		// requires.
		startActivity(new Intent(this, SettingDialog.class));				
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		//启动时把用户编码设置到push的alias中
		JPushInterface.setAliasAndTags(this.getApplicationContext(), LoginServices.getNbbmCode(), null, null);		
		
		instance = this; 
		
		Intent intent = getIntent(); 
		userId = intent.getStringExtra("uno");

		// The layout must be set before the tab host and tab widget lookups below.
		setContentView(R.layout.container);  
		registerMessageReceiver();
		tabHost = (CustomTabHost)findViewById(android.R.id.tabhost);
		tabWidget = (TabWidget)findViewById(android.R.id.tabs);
		// The listener is attached before the tabs are added, so it is also called when the first
		// addTab makes tab 0 current.
		tabHost.setOnTabChangedListener(this);

		addTodoTab();    	
		addEmailTab();
		addFunctionTab();
		addSearchTab();
		gestureDetector=new GestureDetector(this) ; 
		
		final MainTouchListener touchListener=new MainTouchListener(this); //手势切换
		
		startBackgroundTask();
	}

	/**
	 * 启动后台线程
	 */
	private void startBackgroundTask() {
		AutoUpdateThread task = new AutoUpdateThread(this);
		task.start();
	}
	
	@Override
	public void onTabChanged(String tabId) {
		// A non-numeric tag would throw NumberFormatException here.
		int pos = Integer.valueOf(tabId);

		for (int i = 0; i < tabWidget.getChildCount(); i ++) {
			if (i == pos) {
				View view = tabWidget.getChildAt(Integer.valueOf(i));
			} else {
				View view = tabWidget.getChildAt(Integer.valueOf(i));
			}
		}
	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false; 
	}

	@Override
	public void onLongPress(MotionEvent e) {
		
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		boolean flingflag = false;
		try {
			// A fling with more than 250 pixels of vertical travel counts as vertical and is
			// ignored.
			if(Math.abs(e1.getY() - e2.getY()) > 250) flingflag = true;
			
			if(flingflag)return false;
			
			// Requires more than 120 pixels of horizontal travel and more than 200 pixels per
			// second of horizontal speed. A leftward swipe advances the tab: with four tabs, from
			// tab 3 the index 4 reaches getTabCount and wraps to 0.
			if  (e1.getX()-e2.getX() > 120  && Math.abs(velocityX)>200) {
				currentTab = tabHost.getCurrentTab()+1;
				if(currentTab >= tabHost.getTabCount())
					currentTab = 0;
				tabHost.setCurrentTab(currentTab);
			} else if (e2.getX()-e1.getX() > 120 && Math.abs(velocityX)>200) {
				currentTab = tabHost.getCurrentTab()-1;
				if(currentTab < 0)
					currentTab = tabHost.getTabCount()-1;
				tabHost.setCurrentTab(currentTab);
			}
		} catch (Exception e) {
			// Any exception while switching tabs is logged, and the fling is dropped.
			Log.i("moa", "moa:错误出现了：" + e.toString());
		}
		// Always false, so a fling never marks the event consumed and dispatchTouchEvent passes it
		// on unchanged.
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		Log.i("maintab", "maintab_MainActivity------onDown");
		return false;
	}

	@Override
	protected void onDestroy() {
		// Removes the receiver registered in registerMessageReceiver.
		unregisterReceiver(messageReceiver);
		super.onDestroy();
		
		Log.d("maintab", "maintab_MainActivity------onDestroy");
	}
	
	@Override
	protected void onResume() {
		// Registers the same receiver for the minute time-tick broadcast too; onReceive acts only
		// on the push action, so ticks have no effect.
		registerReceiver(messageReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
		resumed=true;
		super.onResume();
		// Paired with the JPushInterface.onPause call in onPause.
		JPushInterface.onResume(this);
		Log.d("maintab", "maintab_MainActivity------onResume");
	}
	
	@Override
	protected void onPause() {
		resumed=false;
		super.onPause();
		JPushInterface.onPause(this);
		Log.d("maintab", "maintab_MainActivity------onPause");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		Log.d("maintab", "maintab_MainActivity------onStop");
	}
	
	@Override
	protected void onStart() {
		super.onStart();	
		
		Log.d("maintab", "maintab_MainActivity------onStart");
	}
}
