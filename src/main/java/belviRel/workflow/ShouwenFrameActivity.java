/*
 * Hosts a two-tab screen for one incoming document. After a login check it reads the document
 * fields from the launching intent, builds one tab intent for the detail screen chosen by the BMMC
 * value and one for the attachment screen, and registers both with the tab base class. A cursor
 * image under the tab labels is placed once from the screen width and then slid in onTabSelected,
 * which uses currentPage to remember the previous page. Tab label clicks, menu clicks and a
 * background fetch are handed to helper classes that receive this activity.
 */
package belviRel.workflow;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belviRel.services.LoginServices;

public class ShouwenFrameActivity extends TabPageActivity {

	private Intent infoIntent = null;
	private Intent attachmentIntent = null;
	private Intent extraIntent = null; 

	String docNo;
	String deptName="";
	String innerCode="";
	String targetName="";
	String docTitle="";
	/**
	 * Starts empty and is forwarded as the ANYC extra to the detail tab and to the top-right
	 * dialog.
	 */
	String actionCode="";

	private ImageView cursorView;
	/**
	 * Left margin in pixels that centres the cursor image within the first half of the screen; set
	 * by initCursor and reused by onTabSelected.
	 */
	private int cursorOffset=0;
	private int cursorWidth;
	private TextView tabText1,tabText2;
	/**
	 * Index of the tab the cursor last moved to; onTabSelected reads it to pick the animation
	 * start before overwriting it.
	 */
	private int currentPage=0;

	private final String TAG="ShouwenFrameActivity";
	
	Handler handler=new ShouwenLogHandler(this);
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		//判断token是否存在
		if("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode() == null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())){
			Intent intent = new Intent(ShouwenFrameActivity.this,LoginActivity.class);
			startActivity(intent);
			finish();
		}else {
			setContentView(R.layout.shouwen_frame);

			Intent intent = this.getIntent();
			docNo = intent.getStringExtra("uno");
			Log.i("moa", "uno--------------"+docNo);
			innerCode = intent.getStringExtra("NBBM");
			Log.i("moa", "NBBM--------------"+innerCode);
			targetName = intent.getStringExtra("DXNM");
			Log.i("moa", "DXNM--------------"+targetName);
			docTitle = intent.getStringExtra("WJBT");
			Log.i("moa", "WJBT--------------"+docTitle);
			deptName = intent.getStringExtra("BMMC");
			Log.i("moa", "BMMC--------------"+deptName);


			// Order matters: initCursor must set cursorOffset and cursorWidth before any tab
			// selection, and prepareIntents copies the intent fields read above into the tab
			// intents.
			setTitleByType();

			initCursor(); // 初始化动画

			prepareIntents();

			initTabs(); // 初始化切换

			bindMenuClicks();//初始化菜单按钮


			loadData();

		}
	}

	private void loadData(){
		new FetchCodeThread2(this).start();
	}
	
	private void bindMenuClicks(){
		((LinearLayout)findViewById(R.id.one)).setOnClickListener(new BackClickListener(this));
		((LinearLayout)findViewById(R.id.san)).setOnClickListener(new RecordsClickListener(this));
	}
	
	private void setTitleByType(){
		TextView titleView = (TextView) findViewById(R.id.dispTitle);
		// The title depends on the BMMC table name; any other value leaves the layout's default
		// title.
		if(deptName.equalsIgnoreCase("ZHBG_SWGL_JBXX"))
			titleView.setText("收文管理");
		else if(deptName.equalsIgnoreCase("ZHBG_BMSW_JBXX"))
			titleView.setText("部门收文");			
	}		

	private void prepareIntents()
	{		
		// The same two BMMC values pick the detail screen: the general table opens
		// Shouwen_InfoActivity, the department table opens BMShouwen_InfoActivity.
		if(deptName.equalsIgnoreCase("ZHBG_SWGL_JBXX"))
			infoIntent = new Intent(this,Shouwen_InfoActivity.class);
		else if(deptName.equalsIgnoreCase("ZHBG_BMSW_JBXX"))
			infoIntent = new Intent(this,BMShouwen_InfoActivity.class);			
		infoIntent.putExtra("uno",docNo);
		infoIntent.putExtra("BMMC",deptName);
		infoIntent.putExtra("WJBT",docTitle);
		infoIntent.putExtra("NBBM",innerCode);
		infoIntent.putExtra("DXNM",targetName);
		infoIntent.putExtra("ANYC",actionCode);
		attachmentIntent = new Intent(this,AttachmentActivity.class);
		attachmentIntent.putExtra("NBBM",innerCode);
		attachmentIntent.putExtra("BMMC",deptName);
		
		// Tab order matters: the detail screen is added first and the attachments second, lining
		// up with the 0 and 1 given to ShouwenTabListener in initTabs.
		addTab(new NamedIntent("MsgmgActivity", infoIntent));
		addTab(new NamedIntent("MsgShowActivity", attachmentIntent));
		
		buildTabs();
	}
		
	
	/**
	 * 初始化动画，计算出滚动条的偏移量
	 */
	private void initCursor() {
		
		cursorView = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.a)
				.getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;// 获取分辨率宽度
		// Example: a 720-pixel screen and a 100-pixel cursor give (360 - 100) / 2 = 130, centring
		// the cursor under the first of two equal tabs.
		cursorOffset = (screenWidth / 2 - cursorWidth) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);// 设置动画的初始位置
	
	}
	
	/**
	 * 初始化标签，并且为标签加上事件监听
	 * */
	private void initTabs() {

		tabText1 = (TextView) findViewById(R.id.text1);
		tabText2 = (TextView) findViewById(R.id.text2);

		tabText1.setOnClickListener(new ShouwenTabListener(this,0));
		tabText2.setOnClickListener(new ShouwenTabListener(this,1));

	}
	
	
	/**
	 * 动画切换
	 */
	@Override
	protected void onTabSelected(int page){
		super.onTabSelected(page);
		// With the numbers above, one = 130 * 2 + 100 = 360, half the screen and the distance
		// between tab centres, and two = 720; moving from page 0 to 1 slides x from 130 to 360.
		int one = cursorOffset * 2 + cursorWidth;// 两个相邻页面的偏移量
		int two = one * 2;
		Animation animation = null;
		switch (page) {
		case 0:
			if (currentPage == 1)
				animation = new TranslateAnimation(one, 0, 0, 0);
			else if (currentPage == 2)
				animation = new TranslateAnimation(two, 0, 0, 0);
			break;
		case 1:
			if (currentPage == 0)
				animation = new TranslateAnimation(cursorOffset, one, 0, 0);
			else if (currentPage == 2)
				animation = new TranslateAnimation(two, one, 0, 0);
			break;
		case 2:
			if (currentPage == 0)
				animation = new TranslateAnimation(cursorOffset, two, 0, 0);
			else if (currentPage == 1)
				animation = new TranslateAnimation(one, two, 0, 0);
			break;
		}		
		currentPage=page;
		// setFillAfter keeps the cursor at its end position after the 300 ms slide instead of
		// letting it snap back.
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursorView.startAnimation(animation);
	}

	/**
	 * Opens MainTopRightDialog, passing actionCode as ANYC.
	 */
	public void btnmainright(View v) {
		Intent intent = new Intent(this, MainTopRightDialog.class);
		intent.putExtra("ANYC", actionCode);
		startActivity(intent);
	}
}
