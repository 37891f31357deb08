/*
 * Hosts two tab pages for one mail item, a body page and an attachment page, with a sliding cursor
 * under the tab labels. onCreate checks for a login code, reads the item ids, sets up the cursor,
 * adds the two page intents and then wires the tab labels and header buttons. onTabSelected
 * animates the cursor between tab positions, and btnmainright opens the reply screen with fields
 * read from the first page's activity.
 */
package belviRel.workflow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belviRel.services.LoginServices;

public class Email_FrameActivity extends TabPageActivity {
	/**
	 * Both are set in initCursor and read by onTabSelected to place the cursor.
	 */
	private int cursorWidth, offset;
	private TextView tabOneView, tabTwoView;
	private ImageView cursorView;
	/**
	 * Index of the tab the cursor currently sits under; onTabSelected uses it as the animation's
	 * starting point.
	 */
	private int currentTab = 0;

	private Intent infoIntent = null;
	private Intent attachmentIntent = null;
	private Intent pendingIntent = null;
	
	String userNo = null;
	String category = "all";
	String innerCode = "";
	String mailName = "";

    private final String tag ="MsgFrameActivity";

	/**
	 * 调整按钮设置
	 * */
    private void bindListeners(){
		LinearLayout three = (LinearLayout) findViewById(R.id.one);
		// Clicks on this header area go to FrameCloseListener.
		three.setOnClickListener(new FrameCloseListener(this));
		
		LinearLayout san = (LinearLayout) findViewById(R.id.san);
		
		ImageView imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
		// Puts the huif drawable into this header icon; clicks on the surrounding area go to
		// FrameMainRightListener.
		imgRefresh.setImageResource(R.drawable.huif);
		
		san.setOnClickListener(new FrameMainRightListener(this));
    }
	
	
	

   	
	/**
	 * 设置界面顶部的文字
	 * */
	private void setTitleText() {
		TextView titleView = (TextView) findViewById(R.id.dispTitle);
		titleView.setText("办公邮件");
	}
	
	/**
	 * 装载下面的两个分页页面
	 * */
	private void setupPages() {
		/* 创建两个选项对应的Intent Activity 提供分页页面 */
		infoIntent = new Intent(this, Email_InfoActivity.class);
		// userNo is passed on as it stands, so the pages receive null unless it is set before this
		// runs.
		infoIntent.putExtra("uno", userNo);
		infoIntent.putExtra("NBBM", innerCode);

		attachmentIntent = new Intent(this, Email_AttachmentActivity.class);
		attachmentIntent.putExtra("uno", userNo);
		attachmentIntent.putExtra("YJNM", mailName);

		/* 将Intent加入到管理器中 */
		addTab(new NamedIntent("MsgmgActivity", infoIntent));
		// The order of addTab calls sets the tab indexes, with the body page at 0 and the
		// attachment page at 1. btnmainright and the label listeners depend on that order.
		addTab(new NamedIntent("MsgShowActivity", attachmentIntent));
		
		// Runs after both pages are added, so both are included.
		buildTabs();
	}

	Handler handler = new FrameHandler(this);

	/**
	 * 滚动光标的初始化设置
	 * */
	private void initCursor() {
		
		cursorView = (ImageView) findViewById(R.id.cursor);
		Bitmap cursor = BitmapFactory.decodeResource(getResources(), R.drawable.a);
		cursorWidth = cursor.getWidth();// 获取图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// 屏幕宽度
		int screenW = dm.widthPixels;
		// 计算滚动条的初始偏移量
		offset = (screenW / 2 - cursorWidth) / 2;

		// 初始化动画(动 画初始位置)
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		cursorView.setImageMatrix(matrix);// 设置动画的初始位置
	}
	
	/**
	 * 初始化标签视图区域，并设置监听
	 * */
	private void initTabViews() {
		tabOneView = (TextView) findViewById(R.id.text1);
		tabTwoView = (TextView) findViewById(R.id.text2);	
	    /* 设置按钮的点击监听 */
	    tabOneView.setOnClickListener(new FrameIndexClickListener(this,0));
	    tabTwoView.setOnClickListener(new FrameIndexClickListener(this,1));
		
		tabOneView.setText("邮件主体");
		tabTwoView.setText("邮件附件");
	}
	
	
	/**
	 * 滚动光标的设定。
	 * */	
    @Override
    protected void onTabSelected(int index)	{
    	super.onTabSelected(index);

		/* 每次切换前，重设光标的移位动画 */
		Animation anim = null;
		/* 动画图片偏移量 : 两个tab页时 : cursorW + 2 * offset */
		int one = offset * 2 + cursorWidth;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		// Selecting the tab that is already current leaves anim null, so no animation runs.
		switch (index) {
		case 0:
			if (currentTab == 1) {
				anim = new TranslateAnimation(one, 0, 0, 0);
			} else if (currentTab == 2) {
				anim = new TranslateAnimation(two, 0, 0, 0);
			}
			break;
		case 1:
			if (currentTab == 0) {
				anim = new TranslateAnimation(offset, one, 0, 0);
			} else if (currentTab == 2) {
				anim = new TranslateAnimation(two, one, 0, 0);
			}
			break;
		case 2:
			if (currentTab == 0) {
				anim = new TranslateAnimation(offset, two, 0, 0);
			} else if (currentTab == 1) {
				anim = new TranslateAnimation(one, two, 0, 0);
			}
			break;
		}
		/* 记录当前页 */
		currentTab = index;
		// Fill-after keeps the cursor at its end position after the 300 ms slide.
		if (anim != null) {
			anim.setFillAfter(true);// True:图片停在动画结束位置
			anim.setDuration(300);
			cursorView.startAnimation(anim);
		}
    }
	
	/**
	 * 回复邮件
	 * */
	public void btnmainright(View view) {
		Intent intent =new Intent(this,Email_ReplyActivity.class);
		// Casts the activity of tab 0, which holds the body page because setupPages adds it first,
		// and sends its fields array to the reply screen.
		Email_InfoActivity infoActivity = (Email_InfoActivity) this.getTabActivity(0);
		String[] sa = infoActivity.fields;
		intent.putExtra("NBBM", innerCode);
		intent.putExtra("sa", sa);
		startActivity(intent);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null, empty or the fixed rejected login code sends the user to LoginActivity without
		// building the tabs.
		if("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode()==null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) { 
			startActivity(new Intent(this, LoginActivity.class));
	    	finish();
	    } else {
		
			setContentView(R.layout.twotabs_frame);
			
			
			final Intent intent = this.getIntent();
			
			// Both ids are read before setupPages, which puts them into the page intents.
			innerCode = intent.getStringExtra("NBBM");
			
			mailName = intent.getStringExtra("YJNM");
			
			setTitleText();
			
			// onTabSelected uses cursorView and offset, so the cursor is set up before the pages are
			// added and shown.
			initCursor();
			setupPages();
			// The label listeners are attached after the pages exist, so a tap always has a page
			// to select.
			initTabViews();
	
			bindListeners();
	    }
	}


}
