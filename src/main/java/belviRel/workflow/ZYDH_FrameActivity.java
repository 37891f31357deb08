/*
 * Hosts one workflow record as three tabs: a detail screen chosen by the record's category code,
 * its main text, and its attachments. onCreate checks the login code, copies the record keys from
 * the launching intent, sets the title and builds the tabs from the category, then wires the tab
 * labels and starts a load thread built with this activity. A cursor image under the labels slides
 * between three equal screen thirds as onTabSelected runs, and currentTab records where each slide
 * starts. The tab order set in prepareTabIntents must match the label indices 0 to 2 given in
 * initTabViews.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import belviRel.services.LoginServices;
import belviRel.xawymoa.XZXX_InfoActivity;

public class ZYDH_FrameActivity extends TabPageActivity {
	/**
	 * Pixel width of the cursor bitmap; together with cursorOffset it sets every cursor position
	 * in onTabSelected.
	 */
	private int cursorWidth;
	private Intent messageIntent = null;
	private Intent contentIntent = null;
	private Intent attachmentIntent = null;
	String unoCode = null;
	String dbCategory = "";
	String internalCode = "";
	String docTitle = "";
	String objectNo = "";
	/**
	 * onCreate does not read this from the incoming intent, so it keeps its empty start value
	 * unless changed, and that value is what goes out under ANYC.
	 */
	String extraInfo="";
	private ImageView cursorImage;
	private TextView tabText1, tabText2, tabText3;

	private int cursorOffset = 0;
	/**
	 * Starts at 0, the index of the first tab added.
	 */
	private int currentTab = 0;
	
	private final String logTag = "MsgFrameActivity";


	/**
	 * Built with this activity, so the code it runs can reach the frame's fields.
	 */
	Handler handler = new FrameHandler2(this);

	private void startLoadThread() {
		Thread load = new FetchDateFrameThread(this);
		load.start();
	}

	/**
	 * Only the one and san areas get listeners here.
	 */
	private void bindTabClicks() {
		LinearLayout tabFinish = (LinearLayout) findViewById(R.id.one);

		tabFinish.setOnClickListener(new FinishListener(this));
		LinearLayout tabbangli = (LinearLayout) findViewById(R.id.san);
		tabbangli.setOnClickListener(new OpenRecordsListener(this));
	}


	/**
	 * Matching ignores case; a category not listed leaves the title as the layout sets it, and two
	 * of the codes set the same title text.
	 */
	private void setTitleByType() {
		TextView title = (TextView) findViewById(R.id.dispTitle);
		if (dbCategory.equalsIgnoreCase("ZHBG_HYS_JBXX")) {
			title.setText("会议申请");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_ZHYB_JBXX")) {
			title.setText("每周会议");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_HYYT_JBXX")) {
			title.setText("会议议题");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_DWHYJY_JBXX")) {
			title.setText("党委常委会纪要");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_XWHYJY_JBXX")) {
			title.setText("校务会议纪要");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_HYJY_JBXX")) {
			title.setText("会议纪要");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_YJTZ_JBXX")) {
			title.setText("议决通知");
		} else if (dbCategory.equalsIgnoreCase("GRBG_GRBG_GRSC")) {
			title.setText("个人收藏");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_XZXX_JBXX")) {
			title.setText("信访管理");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_XFGL_JBXX")) {
			title.setText("信访管理");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_GGTZ_JBXX")) {
			title.setText("公告通知");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_GZDB_JBXX")) {
			title.setText("工作督办");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_YZGL_JBXX")) {
			title.setText("章证管理");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_JDGL_JBXX")) {
			title.setText("接待管理");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_XXJB_JBXX")) {
			title.setText("信息简报");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_SBZL_JBXX")) {
			title.setText("资料报送");
		} else if (dbCategory.equalsIgnoreCase("ZHBG_QJSP_JBXX")) {
			title.setText("外出报备");
		}
	}

	/**
	 * Uses the same category codes as setTitleByType; the category code is passed under BMMC, the
	 * key ZHY_InfoActivity reads into bmmc.
	 */
	private void prepareTabIntents() {
		if (dbCategory.equalsIgnoreCase("ZHBG_GGTZ_JBXX")) {
			messageIntent = new Intent(this, GGTZ_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_HYS_JBXX")) {
			messageIntent = new Intent(this, HYGL_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_ZHYB_JBXX")) {
			messageIntent = new Intent(this, ZHY_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_HYYT_JBXX")) {
			messageIntent = new Intent(this, XJHY_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_DWHYJY_JBXX")) {
			messageIntent = new Intent(this, DWCWHYJY_InfoActivity.class);
		}else if (dbCategory.equalsIgnoreCase("ZHBG_XWHYJY_JBXX")) {
			messageIntent = new Intent(this, XWHYJY_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_HYJY_JBXX")) {
			messageIntent = new Intent(this, HYJY_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_YJTZ_JBXX")) {
			messageIntent = new Intent(this, JYTZ_InfoActivity.class);
		}else if (dbCategory.equalsIgnoreCase("ZHBG_XZXX_JBXX")) {
			messageIntent = new Intent(this, XZXX_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_XFGL_JBXX")) {
			messageIntent = new Intent(this, XFGL_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_GZDB_JBXX")) {
			messageIntent = new Intent(this, GongZuoDuBan_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_YZGL_JBXX")) {
			messageIntent = new Intent(this, ZZGL_InfoActivity.class);
		} else if (dbCategory.equalsIgnoreCase("ZHBG_JDGL_JBXX")) {
			messageIntent = new Intent(this, JDGL_InfoActivity.class);
		}else if (dbCategory.equalsIgnoreCase("ZHBG_XXJB_JBXX")) {
			messageIntent = new Intent(this, XXJB_InfoActivity.class);
		}else if (dbCategory.equalsIgnoreCase("ZHBG_SBZL_JBXX")) {
			messageIntent = new Intent(this, ZiLiaoShangBao_InfoActivity.class);
		}else if (dbCategory.equalsIgnoreCase("ZHBG_QJSP_JBXX")) {
			messageIntent = new Intent(this, WCBB_InfoActivity.class);
		}
		
		// These extras are set after the if chain, so one of its branches must have assigned
		// messageIntent.
		messageIntent.putExtra("uno", unoCode);
		messageIntent.putExtra("BMMC", dbCategory);
		messageIntent.putExtra("WJBT", docTitle);
		messageIntent.putExtra("NBBM", internalCode);
		messageIntent.putExtra("ANYC", extraInfo);
		messageIntent.putExtra("DXNM", objectNo);

		// The text and attachment tabs receive only the record code and the category.
		contentIntent = new Intent(this, MainTextActivity.class);
		contentIntent.putExtra("NBBM", internalCode);
		contentIntent.putExtra("BMMC", dbCategory);
		attachmentIntent = new Intent(this, AttachmentActivity.class);
		attachmentIntent.putExtra("NBBM", internalCode);
		attachmentIntent.putExtra("BMMC", dbCategory);
		
		// Tabs are added in this order, giving indices 0, 1 and 2 that initTabViews and
		// onTabSelected rely on; buildTabs runs only after all three are added.
		addTab(new NamedIntent("MsgmgActivity",
				messageIntent));
		addTab(new NamedIntent("MsgShowActivity",
				contentIntent));
		addTab(new NamedIntent("gwglIntent",
				attachmentIntent));
		buildTabs();

	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);

		// The bitmap is decoded only to measure its width.
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.a).getWidth();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int widthPixels = dm.widthPixels;

		// The cursor is centred in the first third of the screen: with a 1080-pixel-wide screen
		// and a 120-pixel cursor, (360 - 120) / 2 = 120.
		cursorOffset = (widthPixels / 3 - cursorWidth) / 2;

		Matrix matrix = new Matrix();
		// The matrix shifts the image inside its view by the offset, placing it under tab 0 before
		// any animation runs.
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);
	}

	private void initTabViews() {
		tabText1 = (TextView) findViewById(R.id.text1);
		tabText2 = (TextView) findViewById(R.id.text2);
		tabText3 = (TextView) findViewById(R.id.text3);

		// The indices passed here must match the order in which prepareTabIntents added the tabs.
		tabText1.setOnClickListener(new IndexClickListener(this, 0));
		tabText2.setOnClickListener(new IndexClickListener(this, 1));
		tabText3.setOnClickListener(new IndexClickListener(this, 2));
	}

	@Override
	protected void onTabSelected(int tabNum) {
		super.onTabSelected(tabNum);

		// step1 is one tab width (the offset on both sides plus the cursor) and step2 is two; with
		// the numbers above, 120 * 2 + 120 = 360 and step2 = 720.
		int step1 = cursorOffset * 2 + cursorWidth;
		int step2 = step1 * 2;

		Animation animation = null;

		// Each case animates from the position for currentTab to the position for tabNum, so the
		// result depends on both values.
		switch (tabNum) {
		case 0:
			if (currentTab == 1) {
				animation = new TranslateAnimation(step1, 0, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(step2, 0, 0, 0);
			}
			break;
		case 1:
			if (currentTab == 0) {
				animation = new TranslateAnimation(cursorOffset, step1, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(step2, step1, 0, 0);
			}
			break;
		case 2:
			if (currentTab == 0) {
				animation = new TranslateAnimation(cursorOffset, step2, 0, 0);
			} else if (currentTab == 1) {
				animation = new TranslateAnimation(step1, step2, 0, 0);
			}
			break;
		default:
			break;
		}
		// currentTab is updated before the animation starts so the next call starts from the right
		// place; setFillAfter keeps the cursor at its end position after the 300 ms slide instead
		// of letting it jump back.
		currentTab = tabNum;
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursorImage.startAnimation(animation);

	}
	
	 /**
	  * Public with a single View parameter, the signature an android:onClick layout attribute
	  * needs; the current extraInfo goes along under ANYC.
	  */
	 public void btnmainright(View v) {  
		 Intent intent =new Intent(ZYDH_FrameActivity.this,MainTopRightDialog.class);
		 intent.putExtra("ANYC", extraInfo);
		 startActivity(intent);
	  
	 }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "".equals is false for null, so this order of checks cannot throw; a missing login code
		// starts LoginActivity and ends this screen without building the layout.
		if (( "".equals(LoginServices.getNbbmCode()))||( LoginServices.getNbbmCode()==null)||("00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))) {
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
			this.finish();
		} else {
		setContentView(R.layout.msg_frame);

		// The keys are read before setTitleByType and prepareTabIntents because both branch on
		// dbCategory and prepareTabIntents forwards the others.
		Intent srcIntent = getIntent();
		unoCode = srcIntent.getStringExtra("uno");
		internalCode = srcIntent.getStringExtra("NBBM");
		docTitle = srcIntent.getStringExtra("WJBT");
		dbCategory = srcIntent.getStringExtra("BMMC");
		objectNo=srcIntent.getStringExtra("DXNM");

		setTitleByType();

		initCursor();

		prepareTabIntents();

		initTabViews();

		bindTabClicks();

		// The load thread starts last, after the tabs, cursor and listeners are in place.
		startLoadThread();
		}

	}

}
