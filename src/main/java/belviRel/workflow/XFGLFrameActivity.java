/*
 * Shows one record as a page of three tabs, each backed by an Intent that carries the record's
 * fields, and slides a cursor image under the chosen tab. onCreate first checks the login code and
 * sends the user to LoginActivity if it is absent. Otherwise it reads the record's extras, sets
 * the title, measures the cursor, builds the tabs, wires the tab labels and header buttons, and
 * starts a query thread. initCursor stores cursorOffset and cursorWidth, which onTabSelected later
 * combines with currentTab to work out where the cursor slides from and to.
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

public class XFGLFrameActivity extends TabPageActivity {

private Intent msgIntent = null;
private Intent textIntent = null;
private Intent attachIntent = null;
String uno = null; // 唯一性编号
String deptName = ""; // 来文单位名称
String internalCode = "";
String docTitle = ""; // 公文标题
/**
 * Never read from the launching Intent here; it is passed on as ANYC to the first tab and to the
 * top-right dialog.
 */
String opinion = "";
String docName = "";
/**
 * Pixel width of the cursor drawable, set once in initCursor and reused for every slide distance.
 */
private int cursorWidth;
private int cursorOffset = 0;// 动画图片偏移量
private int currentTab = 0; // 当前Tab页面索引
private ImageView cursorView;
private TextView tabText1;
private TextView tabText2;
private TextView tabText3;
private final String logTag = "MsgFrameActivity";

Handler handler = new XFGLFrameHandler(this);

/**
 * Starts a fresh query thread bound to this activity on each call; onCreate calls it last, after
 * the layout, tabs and listeners exist.
 */
private void startLoading() {
	(new XFGLFrameQueryThread(this)).start();
}


/**
 * 设置功能按钮事件监听
 */
private void bindHeaderButtons() {
	// 回退按钮
	ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
	imgBack.setOnClickListener(new FinishClickListener2(this));
	// 刷新按钮
	ImageView imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
	imgRefresh.setOnClickListener(new ProgressRecordsClickListener(this));
}

private void setTitleText() {
	TextView txtTitle = (TextView) findViewById(R.id.dispTitle);
	txtTitle.setText("信访管理");
}
/**
 * 建立跳转Intent
 */
private void setupIntents() {
	// Only this first tab gets all six fields, including uno, DXNM and ANYC; the text and
	// attachment tabs get just NBBM and BMMC. The fields must already hold the launching extras,
	// which is why onCreate reads them before calling this.
	msgIntent = new Intent(this, XFGL_InfoActivity.class);
	msgIntent.putExtra("uno", uno);
	msgIntent.putExtra("BMMC", deptName);
	msgIntent.putExtra("WJBT", docTitle);
	msgIntent.putExtra("NBBM", internalCode);
	msgIntent.putExtra("ANYC", opinion);
	msgIntent.putExtra("DXNM", docName);

	textIntent = new Intent(this, MainTextActivity.class);
	textIntent.putExtra("NBBM", internalCode);
	textIntent.putExtra("BMMC", deptName);

	attachIntent = new Intent(this, AttachmentActivity.class);
	attachIntent.putExtra("NBBM", internalCode);
	attachIntent.putExtra("BMMC", deptName);

	// The order of adding fixes tab indexes 0, 1 and 2. The PositionClickListener positions and
	// the onTabSelected cases depend on these indexes, and buildTabs runs only after all three are
	// added.
	addTab(new NamedIntent("MsgmgActivity", msgIntent));
	addTab(new NamedIntent("MsgShowActivity", textIntent));
	addTab(new NamedIntent("gwglIntent", attachIntent));
	buildTabs();
}


/**
 * 初始化页卡栏的动画实现
 */
private void initCursor() {
	cursorView = (ImageView) findViewById(R.id.cursor);
	// The bitmap is decoded only to read its width in pixels.
	cursorWidth = BitmapFactory.decodeResource(getResources(), R.drawable.a).getWidth();
	DisplayMetrics dpMetrics = new DisplayMetrics();
	getWindowManager().getDefaultDisplay().getMetrics(dpMetrics);
	int screenW = dpMetrics.widthPixels;
	// Centres the cursor in one third of the screen. For example, a screen 1080 pixels wide and a
	// cursor 60 wide give (360 - 60) / 2 = 150.
	cursorOffset = (screenW / 3 - cursorWidth) / 2;
	// 将游标沿x轴平移cursorOffset，使其居中于第一个页卡下方
	Matrix matrix = new Matrix();
	matrix.postTranslate(cursorOffset, 0);
	cursorView.setImageMatrix(matrix);// 设置游标初始位置
}

/**
 * 初始化页卡
 */
private void initTabViews() {
	tabText1 = (TextView) findViewById(R.id.text1);
	tabText2 = (TextView) findViewById(R.id.text2);
	tabText3 = (TextView) findViewById(R.id.text3);

	tabText1.setOnClickListener(new PositionClickListener(this, 0));
	tabText2.setOnClickListener(new PositionClickListener(this, 1));
	tabText3.setOnClickListener(new PositionClickListener(this, 2));
}




@Override
	protected void onTabSelected(int pos) {
		super.onTabSelected(pos);

		// one is the distance from one tab slot to the next: the gap on both sides plus the cursor
		// itself. With offset 150 and width 60, one = 360 and two = 720, one third and two thirds
		// of a 1080-pixel screen.
		int one = cursorOffset * 2 + cursorWidth;
		int two = one * 2;

		Animation animation = null;
		// The start of each slide is chosen from currentTab, the tab the cursor sits under now,
		// and the end from pos.
		switch (pos) {
		case 0: // tabMsg
			if (currentTab == 1) {
				animation = new TranslateAnimation(one, 0, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(two, 0, 0, 0);
			}
			break;
		case 1: // tab msg text
			if (currentTab == 0) {
				animation = new TranslateAnimation(cursorOffset, one, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(two, one, 0, 0);
			}
			break;
		case 2: // tab msg attachment
			if (currentTab == 0) {
				animation = new TranslateAnimation(cursorOffset, two, 0, 0);
			} else if (currentTab == 1) {
				animation = new TranslateAnimation(one, two, 0, 0);
			}
			break;
		default:
			break;
		}

		// Updated before the animation starts so that the next call slides from this tab.
		currentTab = pos;

		// Fill-after keeps the cursor at the end position once the 300 ms slide ends, instead of
		// snapping back to where it started.
		animation.setFillAfter(true);
		animation.setDuration(300);
		cursorView.startAnimation(animation);
	}
	public void btnmainright(View view) {
		Intent nintent = new Intent(XFGLFrameActivity.this, MainTopRightDialog.class);
		nintent.putExtra("ANYC", opinion);
		startActivity(nintent);
	}
/** Called when the activity is first created. */
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// 判断这个值是否为空，如果为空，则跳转到登录页面，如果不为空，则继续运行。
	if ("".equals(belviRel.services.LoginServices.getNbbmCode())
			|| belviRel.services.LoginServices.getNbbmCode() == null
			|| "00000-000-0000-0000-000".equals(belviRel.services.LoginServices.getNbbmCode())) {
		Intent loadIntent = new Intent(XFGLFrameActivity.this,
				LoginActivity.class);
		startActivity(loadIntent);
		// Finishing removes this screen, so Back from the login screen does not return here.
		finish();
	} else {

		// The helpers below all look up views in this layout, so it must be set before any of them
		// run.
		setContentView(R.layout.msg_frame);

		// 获取唯一性编号
		Intent nIntent = getIntent();
		uno = nIntent.getStringExtra("uno");
		// 内部编号值
		internalCode = nIntent.getStringExtra("NBBM");
		// 公文标题
		docTitle = nIntent.getStringExtra("WJBT");
		deptName = nIntent.getStringExtra("BMMC");
		docName = nIntent.getStringExtra("DXNM");
		// 设定显示标题
		setTitleText();
		// 初始化滚动条
		initCursor();
		// 设置用于页卡跳转的Intent
		setupIntents();
		// 初始化页卡
		initTabViews();
		// 绑定功能按钮
		bindHeaderButtons();
		// 初始化数据访问线程

		startLoading();
		
	}
}

}
