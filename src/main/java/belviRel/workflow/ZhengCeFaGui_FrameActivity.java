/*
 * Hosts a three-tab page with a sliding cursor under the tab labels. onCreate checks the login
 * code, reads the launch extras and builds one intent per tab: details, main text and attachments.
 * It registers those intents with the TabPageActivity base through addTab and buildTabs. Label
 * clicks go to ZhengCeFaGuiButtonClickListener with their tab index. onTabSelected animates the
 * cursor from the current tab to the chosen one. A ZhengCeFaGuiFrameStatusThread is started last,
 * with the handler built from this activity.
 */
package belviRel.workflow;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import belviRel.services.LoginServices;

public class ZhengCeFaGui_FrameActivity extends TabPageActivity {
	
	private ImageView cursorImage;
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private int cursorWidth;
	
	/**
	 * Built once in setupIntents from the field values at that moment; later changes to the fields
	 * do not reach these intents.
	 */
	private Intent detailIntent = null;
	private Intent mainTextIntent = null;
	private Intent attachmentIntent = null;
	
	String userNumber = null;
	String category = "all";
	String deptName ="";
	String internalCode ="";
	String docTitle = "";
	String remark = "";

	/**
	 * Left margin that centres the cursor image in the first third of the screen; set by
	 * setupCursor.
	 */
	private int cursorOffset = 0;
	/**
	 * Index of the tab the cursor now sits under, used as the start point of the next animation.
	 */
	private int currentTab = 0;
	
	 Handler handler = new ZhengCeFaGuiFrameHandler(ZhengCeFaGui_FrameActivity.this);
	 
	/** 刷新数据函数    */
	private void startLoadThread() {
		ZhengCeFaGuiFrameStatusThread frameStatusThread = new ZhengCeFaGuiFrameStatusThread(ZhengCeFaGui_FrameActivity.this);
		frameStatusThread.start();
	}
	private void setupBackButton() {
		ImageView imgback = ((ImageView)findViewById(R.id.imgBack));
		imgback.setOnClickListener(new ZhengCeFaGuiCloseClickListener(ZhengCeFaGui_FrameActivity.this));
	}	
	private void setupTitle() {
		TextView dispTitle = ((TextView)findViewById(R.id.dispTitle));
		dispTitle.setText("政策法规");
	}
	/**
	 * Tabs are added in the order details, main text, attachments, which fixes indices 0, 1 and 2
	 * as used by the label listeners and onTabSelected.
	 */
	private void setupIntents() {
		detailIntent = new Intent(ZhengCeFaGui_FrameActivity.this, ZhengCeFaGui_InfoActivity.class);
		detailIntent.putExtra("uno", userNumber);
		detailIntent.putExtra("dbfl", category);
		detailIntent.putExtra("BMMC", deptName);
		detailIntent.putExtra("WJBT", docTitle);
		detailIntent.putExtra("NBBM", internalCode);
		detailIntent.putExtra("ANYC", remark);//备注
		
		mainTextIntent = new Intent(ZhengCeFaGui_FrameActivity.this, MainTextActivity.class);
		mainTextIntent.putExtra("NBBM", internalCode);
		mainTextIntent.putExtra("BMMC", deptName);
		
		attachmentIntent = new Intent(ZhengCeFaGui_FrameActivity.this, AttachmentActivity.class);
		attachmentIntent.putExtra("NBBM", internalCode);
		attachmentIntent.putExtra("BMMC", deptName);

		addTab(new NamedIntent("MsgmgActivity",detailIntent));
		addTab(new NamedIntent("MsgShowActivity",mainTextIntent));
		addTab(new NamedIntent("gwglIntent",attachmentIntent));
		
		buildTabs();
	}
	/**
	 * With a 720 px wide screen and a 60 px cursor image, cursorOffset is (240 - 60) / 2 = 90, so
	 * the cursor starts centred under the first label.
	 */
	private void setupCursor() {
		this.cursorImage = (ImageView)findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.a).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		cursorOffset = (dm.widthPixels / 3 - cursorWidth - 0) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}
	private void setupTabs() {
		this.tabText1 = (TextView)findViewById(R.id.text1);
		this.tabText2 = (TextView)findViewById(R.id.text2);
		this.tabText3 = (TextView)findViewById(R.id.text3);

		tabText1.setOnClickListener(new ZhengCeFaGuiButtonClickListener(this,0));
		tabText2.setOnClickListener(new ZhengCeFaGuiButtonClickListener(this,1));
		tabText3.setOnClickListener(new ZhengCeFaGuiButtonClickListener(this,2));
	}
	/**
	 * cursorPos1 is one tab width: with the numbers above, 2 * 90 + 60 = 240, and cursorPos2 is
	 * 480. Each case moves the cursor from the current tab's position to the chosen one.
	 * setFillAfter keeps it there once the 300 ms animation ends.
	 */
	@Override
	protected void onTabSelected(int tab) {
		super.onTabSelected(tab);
		int cursorPos1 = cursorOffset * 2 + cursorWidth;
		int cursorPos2 = cursorPos1 * 2;

		Animation animation = null;
		switch (tab) {
		case 0:
			if (currentTab == 1)
				animation = new TranslateAnimation(cursorPos1, 0, 0, 0);
			else if (currentTab == 2)
				animation = new TranslateAnimation(cursorPos2, 0, 0, 0);
			break;
		case 1:
			if (currentTab == 0)
				animation = new TranslateAnimation(cursorOffset, cursorPos1, 0, 0);
			else if (currentTab == 2)
				animation = new TranslateAnimation(cursorPos2, cursorPos1, 0, 0);
			break;
		case 2:
			if (currentTab == 0)
				animation = new TranslateAnimation(cursorOffset, cursorPos2, 0, 0);
			else if (currentTab == 1)
				animation = new TranslateAnimation(cursorPos1, cursorPos2, 0, 0);
			break;
		default:
			break;
		}
		// Updated before the animation starts, so the next selection measures its start from this
		// tab.
		currentTab = tab;
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursorImage.startAnimation(animation);
	}
	/**
	 * Opens MainTopRightDialog and passes remark under ANYC.
	 */
	public void btnmainright(View view) {
		Intent dialogIntent = new Intent(this,MainTopRightDialog.class);
		dialogIntent.putExtra("ANYC", remark);
		startActivity(dialogIntent);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a non-null code that is not empty and not the listed constant builds the page;
		// otherwise LoginActivity is started and this activity finishes.
		if(LoginServices.getNbbmCode()!=null&&!"".equals(LoginServices.getNbbmCode())
				&&!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()) )
		{
			setContentView(R.layout.msg_frame);
			// 读取意图
			Intent intent = getIntent();
			// These extras must be read before setupIntents, because the tab intents copy them.
			// dbfl is read without a hasExtra check, so a missing extra leaves category null.
			userNumber = intent.getStringExtra("uno");
			internalCode = intent.getStringExtra("NBBM");
			docTitle = intent.getStringExtra("WJBT");
			deptName = intent.getStringExtra("BMMC");
			category = intent.getStringExtra("dbfl");

			setupTitle();
			// setupCursor has to come before any tab selection, since onTabSelected uses
			// cursorWidth, cursorOffset and cursorImage.
			setupCursor();
			setupIntents();
			setupTabs();
			setupBackButton();
			startLoadThread();
		}else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
		
	}

	
}
