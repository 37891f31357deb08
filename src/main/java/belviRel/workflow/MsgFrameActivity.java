/*
 * Shows one document in three tabs (detail, body text and attachments) under a heading chosen from
 * the BMMC extra. onCreate sends the user to LoginActivity when LoginServices has no usable code.
 * Otherwise it reads the launch extras into fields, sets the title and places the cursor image. It
 * then builds one Intent per tab, registers them with the TabPageActivity base through addTab and
 * buildTabs, wires the click listeners and starts MsgFrameDateThread. onTabSelected slides the
 * cursor between the thirds of the screen, reading the cursorOffset and cursorWidth that
 * initCursor sets and keeping the last tab in currentTab.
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

public class MsgFrameActivity extends TabPageActivity {
	private TextView tabText1;
	private TextView tabText2;
	private TextView tabText3;
	private ImageView cursorImage;// 游标
	private int cursorWidth;// 游标宽度
	private Intent detailIntent = null;
	private Intent contentIntent = null;
	private Intent attachmentIntent = null;

	/**
	 * These fields hold the extras that onCreate reads and copies into the detail tab's Intent.
	 * The defaults last only until onCreate overwrites them with whatever the launch Intent
	 * carries, and an absent extra gives null.
	 */
	String unoCode = null;
	String dbCategory = "all";// 待办分类
	String deptName = "";// 部门名称
	String docNumber = "";// 内部编码
	String recipientName = "";// 对象名
	String docTitle = "";
	/**
	 * This field is never read from the launch Intent here; it is passed on as ANYC to the detail
	 * tab and to MainTopRightDialog.
	 */
	String extraInfo = "";

	/** 动画图片偏移量 */
	private int cursorOffset = 0;
	/** 当前页卡编号 */
	private int currentTab = 0;

	private final String logTag = "MsgFrameActivity";

	Handler handler = new MsgFrameHandler(this);

	private void startLoadThread() {
		new MsgFrameDateThread(this).start();
	}

	private void bindTabClicks() {
		((LinearLayout) findViewById(R.id.one))
				.setOnClickListener(new MsgFrameCloseListener(this));
		((LinearLayout) findViewById(R.id.san))
				.setOnClickListener(new MsgFrameRecordsListener(this));
	}

	/**
	 * Maps the BMMC code to a heading by case-insensitive comparison, and an unmatched code leaves
	 * whatever text the layout gives dispTitle. prepareTabIntents maps the same codes to detail
	 * activities, so a new code needs an entry in both chains.
	 */
	private void setTitleByType() {
		// 标题
		TextView dispTitle = ((TextView) findViewById(R.id.dispTitle));
		if ((this.deptName).equalsIgnoreCase("ZHBG_XZFW_JBXX"))
			dispTitle.setText("发文管理");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_BMFW_JBXX"))
			dispTitle.setText("部门发文");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_QSBG_JBXX"))
			dispTitle.setText("校内呈文");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_HYJY_JBXX"))
			dispTitle.setText("会议纪要");
		else if ((this.deptName).equalsIgnoreCase("GGZY_GZZD_JBXX"))
			dispTitle.setText("规章制度");
		else if ((this.deptName).equalsIgnoreCase("GGZY_BSZN_JBXX"))
			dispTitle.setText("办事指南");
		else if ((this.deptName).equalsIgnoreCase("GGZY_BGZL_JBXX"))
			dispTitle.setText("学校文件");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_DZQK_JBXX"))
			dispTitle.setText("电子期刊");
		else if ((this.deptName).equalsIgnoreCase("GGZY_PXZL_JBXX"))
			dispTitle.setText("培训资料");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_LDYY_JBXX"))
			dispTitle.setText("领导预约");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_HTSP_JBXX"))
			dispTitle.setText("合同审批");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_ZBGL_JBXX"))
			dispTitle.setText("值班管理");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_XXBS_JBXX"))
			dispTitle.setText("信息报送");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_HYCG_JBXX"))
			dispTitle.setText("活动场馆");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_GJJDGL_JBXX"))
			dispTitle.setText("接待审批");
		else if ((this.deptName).equalsIgnoreCase("ZHBG_GZLXSP_JBXX"))
			dispTitle.setText("立项审批");
	}

	/**
	 * 选择功能块
	 * 
	 */
	private void prepareTabIntents() {
		// 明细
		if ((this.deptName).equalsIgnoreCase("ZHBG_XZFW_JBXX"))
			detailIntent = new Intent(this, MsgInfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_BMFW_JBXX"))
			detailIntent = new Intent(this, BMFW_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_QSBG_JBXX"))
			detailIntent = new Intent(this, Cpj_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_HYJY_JBXX"))
			detailIntent = new Intent(this, HYJY_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("GGZY_GZZD_JBXX"))
			detailIntent = new Intent(this, GuiZhangZhiDu_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("GGZY_BGZL_JBXX"))
			detailIntent = new Intent(this, BGZL_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("GGZY_BSZN_JBXX"))
			detailIntent = new Intent(this, BSZN_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_DZQK_JBXX"))
			detailIntent = new Intent(this, DZQK_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("GGZY_PXZL_JBXX"))
			detailIntent = new Intent(this, PXZL_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_LDYY_JBXX"))
			detailIntent = new Intent(this, LDYY_InfoActivity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_HTSP_JBXX"))
			detailIntent = new Intent(this, HTSP_Activity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_ZBGL_JBXX"))
			detailIntent = new Intent(this, ZBGL_Activity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_XXBS_JBXX"))
			detailIntent = new Intent(this, XXBS_Activity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_HYCG_JBXX"))
			detailIntent = new Intent(this, HYCG_Activity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_GZLXSP_JBXX"))
			detailIntent = new Intent(this, LXSP_Activity.class);
		else if ((this.deptName).equalsIgnoreCase("ZHBG_GJJDGL_JBXX"))
			detailIntent = new Intent(this, JDSP_Activity.class);

		// These extras go onto whichever detail Intent the chain above picked. Their keys match
		// the ones MsgInfoActivity.loadExtras reads: uno, NBBM, DXNM, BMMC, WJBT and dbfl.
		detailIntent.putExtra("uno", unoCode);
		detailIntent.putExtra("dbfl", dbCategory);
		detailIntent.putExtra("BMMC", deptName);
		detailIntent.putExtra("WJBT", docTitle);
		detailIntent.putExtra("NBBM", docNumber);
		detailIntent.putExtra("DXNM", recipientName);
		detailIntent.putExtra("ANYC", extraInfo);
		// 正文
		contentIntent = new Intent(this, MainTextActivity.class);
		// The body text and attachment tabs receive only the document code and the BMMC code.
		contentIntent.putExtra("NBBM", docNumber);
		contentIntent.putExtra("BMMC", deptName);
		// 附件
		attachmentIntent = new Intent(this, AttachmentActivity.class);
		attachmentIntent.putExtra("NBBM", docNumber);
		attachmentIntent.putExtra("BMMC", deptName);

		// The order of these calls fixes the tab indices: detail is 0, body text 1 and attachments
		// 2. The listeners in initTabViews and the cases in onTabSelected rely on those indices.
		// buildTabs runs only after all three tabs are added.
		addTab(new NamedIntent("MsgmgActivity", detailIntent));
		addTab(new NamedIntent("MsgShowActivity", contentIntent));
		addTab(new NamedIntent("gwglIntent", attachmentIntent));
		// 初始化TabPageView
		buildTabs();
	}

	private void initCursor() {
		cursorImage = (ImageView) findViewById(R.id.cursor);
		cursorWidth = BitmapFactory.decodeResource(getResources(),
				R.drawable.a).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		// 获取分辨率
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Centers the cursor inside the first third of the screen. With a 1080-pixel display and a
		// 120-pixel cursor bitmap, (1080 / 3 - 120) / 2 = 120, so the cursor starts 120 pixels
		// from the left edge; integer division drops any remainder.
		cursorOffset = (dm.widthPixels / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(cursorOffset, 0);
		cursorImage.setImageMatrix(matrix);// 设置动画初始位置
	}

	private void initTabViews() {
		tabText1 = (TextView) findViewById(R.id.text1);
		tabText2 = (TextView) findViewById(R.id.text2);
		tabText3 = (TextView) findViewById(R.id.text3);
		// Each label's listener carries the index of the tab it selects, in the same 0 to 2 order
		// as addTab in prepareTabIntents.
		tabText1.setOnClickListener(new MsgFrameItemClickListener(this, 0));
		tabText2.setOnClickListener(new MsgFrameItemClickListener(this, 1));
		tabText3.setOnClickListener(new MsgFrameItemClickListener(this, 2));
	}

	@Override
	protected void onTabSelected(int tabIndex) {
		super.onTabSelected(tabIndex);
		Animation animation = null;
		// Each TranslateAnimation runs from the x position of the tab in currentTab to that of the
		// chosen tab. With the 120/120 example from initCursor, one = 120 * 2 + 120 = 360, a full
		// third of the screen, and two = 720.
		int one = cursorOffset * 2 + cursorWidth;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量
		switch (tabIndex) {
		case 0:
			if (currentTab == 1) {
				animation = new TranslateAnimation(one, 0, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(two, 0, 0, 0);
			}
			break;
		case 1:
			if (currentTab == 0) {
				animation = new TranslateAnimation(cursorOffset, one, 0, 0);
			} else if (currentTab == 2) {
				animation = new TranslateAnimation(two, one, 0, 0);
			}
			break;
		case 2:
			if (currentTab == 0) {
				animation = new TranslateAnimation(cursorOffset, two, 0, 0);
			} else if (currentTab == 1) {
				animation = new TranslateAnimation(one, two, 0, 0);
			}
			break;
		}
		// currentTab is updated here so that the next selection starts its slide from this tab.
		currentTab = tabIndex;
		animation.setFillAfter(true);// true，图片停在动画结束位置
		animation.setDuration(300);
		cursorImage.startAnimation(animation);
	}
	
	/**
	 * Opens MainTopRightDialog and passes extraInfo as ANYC. A public method taking one View is
	 * the form Android uses for onClick handlers named in a layout.
	 */
	public void btnmainright(View v) {
		Intent intent = new Intent(MsgFrameActivity.this,
				MainTopRightDialog.class);
		intent.putExtra("ANYC", extraInfo);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The empty-string check runs first and tolerates null, followed by the null check and
		// then a fixed code. Any of the three sends the user to LoginActivity and finishes this
		// activity.
		if ("".equals(LoginServices.getNbbmCode())
				|| LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent go_to_login = new Intent(MsgFrameActivity.this,
					LoginActivity.class);
			startActivity(go_to_login);
			MsgFrameActivity.this.finish();

		} else {

			// setContentView must come before every call below, since each of them looks up views
			// in R.layout.msg_frame. initCursor runs before the tabs are built, so cursorOffset
			// and cursorWidth are set before onTabSelected reads them.
			setContentView(R.layout.msg_frame);
			Intent intent = getIntent();
			unoCode = intent.getStringExtra("uno");
			docNumber = intent.getStringExtra("NBBM");
			recipientName = intent.getStringExtra("DXNM");
			docTitle = intent.getStringExtra("WJBT");
			deptName = intent.getStringExtra("BMMC");
			dbCategory = intent.getStringExtra("dbfl");
			setTitleByType();
			initCursor();
			prepareTabIntents();
			initTabViews();
			bindTabClicks();
			startLoadThread();

		}
	}

}
