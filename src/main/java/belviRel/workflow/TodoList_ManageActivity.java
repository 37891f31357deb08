/*
 * Lists workflow items for one user and opens the matching detail screen when a row is tapped.
 * onCreate reads the user number, list category, processing type and table name from the launching
 * intent. It picks one of two layouts, shows a progress dialog and wires a pull-down list to an
 * adapter over the items rows. Loading runs on background threads started by reloadData,
 * refreshList and loadMore, and by the pull-down callbacks onRefresh and onLoadMore. Those
 * threads, the handler and the adapter are all built with this activity. Each items row is a
 * String array whose columns drive the routing in openItem and the extras passed on.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import belviRel.util.PullDownCallback;
import belviRel.util.PullDownView;

public  class TodoList_ManageActivity extends Activity implements
		GestureDetector.OnGestureListener, AdapterView.OnItemClickListener, PullDownCallback {
	/**
	 * Static, so one value is shared by every instance of this screen.
	 */
	static int pageSize = 20;
	int offset = 0;
	int startPage = 1;
	int nextPage = 1;
	int refreshMode = 1;
	private ListView listView;
	/**
	 * Rows behind the list; openItem reads columns 1, 4, 5 and 6 of the tapped row, so each row
	 * needs at least seven entries.
	 */
	ArrayList<String[]> items = new ArrayList<String[]>();
	/**
	 * Emptied by reloadData just before a fetch thread starts.
	 */
	ArrayList<String[]> dataList = new ArrayList<String[]>();
	String userNo = null;
	GestureDetector gestureDetector;
	/**
	 * List category code that stays "all" unless the intent carries dbfl; updateTitle maps the
	 * codes 01 to 06 to headings only while tableName is also "all".
	 */
	String dbType = "all";
	/**
	 * Only the value "1" selects the layout with the summary header in onCreate; any other value,
	 * including the default "0", gives the general list.
	 */
	String processType = "0";
	/**
	 * Source table name; it decides the heading in updateTitle and whether the refresh icon stays
	 * visible.
	 */
	String tableName = "all";
	boolean isFirstLoad = true;
	String firstNoticeText = "";
	String secondNoticeText = "";
	String mainNote = "";
	String firstCount = "";
	String secondCount = "";
	PullDownView pullDownView;
	TodoListAdapter adapter = null;
	ProgressDialog progressDialog;
	/**
	 * Set in the field initializer, where this already refers to the instance being built.
	 */
	Context context = this;
	Handler handler = new TodoListHandler(this);

	/**
	 * Chooses the detail screen from column 5 of the row, compared case-insensitively, and starts
	 * it with that row's data. Names not listed fall through to ZYDH_FrameActivity, so a new table
	 * type opens there unless a branch is added for it.
	 */
	private void openItem(int pos) {
		String tname = items.get(pos)[5];
		Intent intent;
		if (tname.equalsIgnoreCase("ZHBG_SWGL_JBXX"))// 收文管理
		{
			intent = new Intent(this, ShouwenFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_BMSW_JBXX"))// 部门收文
		{
			intent = new Intent(this, ShouwenFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_XZFW_JBXX"))// 发文管理
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_BMFW_JBXX"))// 部门发文
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_QSBG_JBXX"))// 校内呈文
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_HYS_JBXX"))// 会议申请
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_ZHYB_JBXX"))// 每周会议

		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		}

		else if (tname.equalsIgnoreCase("ZHBG_HYYT_JBXX"))// 会议议题
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		}

		else if (tname.equalsIgnoreCase("ZHBG_DWHYJY_JBXX"))// 党委常委会纪要
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		}

		else if (tname.equalsIgnoreCase("ZHBG_XWHYJY_JBXX"))// 校务会议纪要
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		}

		else if (tname.equalsIgnoreCase("ZHBG_HYJY_JBXX"))// 会议纪要
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_YJTZ_JBXX"))// 议决通知
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_XZXX_JBXX"))// 学校信箱
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_XFGL_JBXX"))// 信访管理
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_GGTZ_JBXX"))// 公告通知
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_GZDB_JBXX"))// 工作督办
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_YZGL_JBXX"))// 章证管理
			
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_JDGL_JBXX"))// 接待管理
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_XXJB_JBXX"))// 信息简报
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_SBZL_JBXX"))// 资料报送
		{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_LDYY_JBXX"))// 汇报预约
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_HTSP_JBXX"))// 合同审批
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_ZBGL_JBXX"))// 值班管理
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_XXBS_JBXX"))// 信息报送
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_HYCG_JBXX"))// 活动场馆
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_GZLXSP_JBXX"))// 采购立项
		{
			intent = new Intent(this, MsgFrameActivity.class);
		} else if (tname.equalsIgnoreCase("ZHBG_GJJDGL_JBXX"))// 接待审批
		{
			intent = new Intent(this, MsgFrameActivity.class);
			
		}else{
			intent = new Intent(this, ZYDH_FrameActivity.class);
		}
		// Column 5 is sent as BMMC as well as driving the choice of screen above; the other extras
		// come from columns 6, 1 and 4.
		intent.putExtra("uno", userNo);
		intent.putExtra("dbfl", dbType);
		intent.putExtra("DXNM", items.get(pos)[6]);
		intent.putExtra("WJBT", items.get(pos)[1]);// 文件标题
		intent.putExtra("NBBM", items.get(pos)[4]);
		intent.putExtra("BMMC", items.get(pos)[5]);
		startActivity(intent);
	}

	/**
	 * Sets the heading from tableName, or from the dbType code when tableName is "all"; any
	 * unmatched value gets the same fallback label in both branches. dispTitle must be in the
	 * current layout, and onCreate calls this only after general_list is set.
	 */
	private void updateTitle() {
		TextView labTitle = (TextView) findViewById(R.id.dispTitle);
		if (tableName.equalsIgnoreCase("all")) {
			if (dbType.equalsIgnoreCase("01")) {
				labTitle.setText("待办待阅");
			} else if (dbType.equalsIgnoreCase("02")) {
				labTitle.setText("已办已阅");
			} else if (dbType.equalsIgnoreCase("03")) {
				labTitle.setText("待阅事宜");
			} else if (dbType.equalsIgnoreCase("04")) {
				labTitle.setText("待处理事宜");
			} else if (dbType.equalsIgnoreCase("05")) {
				labTitle.setText("我的收藏");
			} else if (dbType.equalsIgnoreCase("06")) {
				labTitle.setText("外出报备");
			} else {
				labTitle.setText("尚未开通");
			}
		} else if (tableName.equalsIgnoreCase("ZHBG_XZFW_JBXX")) {
			labTitle.setText("发文管理");
		} else if (tableName.equalsIgnoreCase("ZHBG_BMFW_JBXX")) {
			labTitle.setText("部门发文");
		} else if (tableName.equalsIgnoreCase("ZHBG_SWGL_JBXX")) {
			labTitle.setText("收文管理");
		} else if (tableName.equalsIgnoreCase("ZHBG_BMSW_JBXX")) {
			labTitle.setText("部门收文");
		} else if (tableName.equalsIgnoreCase("ZHBG_QSBG_JBXX")) {
			labTitle.setText("校内呈文");
		} else if (tableName.equalsIgnoreCase("ZHBG_HYS_JBXX")) {
			labTitle.setText("会议申请");
		} else if (tableName.equalsIgnoreCase("ZHBG_ZHYB_JBXX")) {
			labTitle.setText("每周会议");
		} else if (tableName.equalsIgnoreCase("ZHBG_HYYT_JBXX")) {
			labTitle.setText("会议议题");
		} else if (tableName.equalsIgnoreCase("ZHBG_DWHYJY_JBXX")) {
			labTitle.setText("党委常委会纪要");
		} else if (tableName.equalsIgnoreCase("ZHBG_XWHYJY_JBXX")) {
			labTitle.setText("校务会议纪要");
		} else if (tableName.equalsIgnoreCase("ZHBG_HYJY_JBXX")) {
			labTitle.setText("会议纪要");
		} else if (tableName.equalsIgnoreCase("ZHBG_YJTZ_JBXX")) {
			labTitle.setText("议决通知");
		} else if (tableName.equalsIgnoreCase("ZHBG_XZXX_JBXX")) {
			labTitle.setText("学校信箱");
		} else if (tableName.equalsIgnoreCase("ZHBG_XFGL_JBXX")) {
			labTitle.setText("信访管理");
		} else if (tableName.equalsIgnoreCase("ZHBG_GGTZ_JBXX")) {
			labTitle.setText("公告通知");
		} else if (tableName.equalsIgnoreCase("ZHBG_GZDB_JBXX")) {
			labTitle.setText("工作督办");
		} else if (tableName.equalsIgnoreCase("ZHBG_YZGL_JBXX")) {
			labTitle.setText("章证管理");
		} else if (tableName.equalsIgnoreCase("ZHBG_JDGL_JBXX")) {
			labTitle.setText("接待管理");
		} else if (tableName.equalsIgnoreCase("ZHBG_XXJB_JBXX")) {
			labTitle.setText("信息简报");
		} else if (tableName.equalsIgnoreCase("ZHBG_SBZL_JBXX")) {
			labTitle.setText("资料报送");
		} else if (tableName.equalsIgnoreCase("GGZY_GZZD_JBXX")) {
			labTitle.setText("规章制度");
		} else if (tableName.equalsIgnoreCase("GGZY_BGZL_JBXX")) {
			labTitle.setText("学校文件");
		} else if (tableName.equalsIgnoreCase("GGZY_BSZN_JBXX")) {
			labTitle.setText("办事指南");
		} else if (tableName.equalsIgnoreCase("ZHBG_DZQK_JBXX")) {
			labTitle.setText("电子期刊");
		} else if (tableName.equalsIgnoreCase("GGZY_PXZL_JBXX")) {
			labTitle.setText("培训资料");
		} else if (tableName.equalsIgnoreCase("ZHBG_QJSP_JBXX")) {
			labTitle.setText("外出报备");
		} else if (tableName.equalsIgnoreCase("GRBG_GRBG_GRSC")) {
			labTitle.setText("我的收藏");
		} else if (tableName.equalsIgnoreCase("ZHBG_LDYY_JBXX")) {
			labTitle.setText("汇报预约");
		} else if (tableName.equalsIgnoreCase("ZHBG_HTSP_JBXX")) {
			labTitle.setText("合同审批");
		} else if (tableName.equalsIgnoreCase("ZHBG_ZBGL_JBXX")) {
			labTitle.setText("值班管理");
		} else if (tableName.equalsIgnoreCase("ZHBG_XXBS_JBXX")) {
			labTitle.setText("信息报送");
		} else if (tableName.equalsIgnoreCase("ZHBG_HYCG_JBXX")) {
			labTitle.setText("活动场馆");
		} else if (tableName.equalsIgnoreCase("ZHBG_GZLXSP_JBXX")) {
			labTitle.setText("采购立项");
		} else if (tableName.equalsIgnoreCase("ZHBG_GJJDGL_JBXX")) {
			labTitle.setText("接待审批");
			
		} else {
			labTitle.setText("尚未开通");
		}

	}

	@Override
	public void onRefresh() {
		// The pull-down view calls this; each pull runs the reset task on a new thread so the UI
		// thread is not blocked.
		new Thread(new TodoListResetTask(this)).start();
	}

	@Override
	public void onLoadMore() {
		// Runs the task on its own new thread each time the list asks for more rows.
		new Thread(new TodoListRefreshTask(this)).start();
	}

	/**
	 * The list is emptied on the calling thread before the fetch thread starts, so the thread
	 * begins from an empty dataList.
	 */
	public void reloadData() {
		dataList.clear();
		TodoListFetchThread summary = new TodoListFetchThread(this);
		summary.start();
	}

	/**
	 * Starts the summary thread and returns at once; it does not wait for the result.
	 */
	public void refreshList() {
		TodoListSummaryThread summary = new TodoListSummaryThread(this);
		summary.start();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// When the detector reports the event as handled, the event becomes ACTION_CANCEL before
		// normal dispatch, so views below get a cancel instead of the original touch.
		if (gestureDetector.onTouchEvent(event)) {
			event.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Starts the title thread with this activity and returns without waiting.
	 */
	public void loadMore() {
		TodoListTitleThread summary = new TodoListTitleThread(this);
		summary.start();
	}

	/**
	 * Writes the two notice rows with their counts, and the main note, into the header views.
	 */
	public void updateHeader() {
		TextView txt1 = (TextView) findViewById(R.id.txtxxfw);
		TextView txt2 = (TextView) findViewById(R.id.txtggtz);
		TextView txt3 = (TextView) findViewById(R.id.main_mzhy);
		TextView txt4 = (TextView) findViewById(R.id.txtxxfw_c);
		TextView txt5 = (TextView) findViewById(R.id.txtggtz_c);

		// The != test compares references, so a notice row is written only when its text is a
		// different object from the initial "" literal; until then the layout text stays.
		if (firstNoticeText != "") {
			txt1.setText(firstNoticeText);
			// String.valueOf on a String gives the same text back, or "null" if the field is null.
			txt4.setText(String.valueOf(firstCount));
		}
		if (secondNoticeText != "") {
			txt2.setText(secondNoticeText);
			txt5.setText(String.valueOf(secondCount));
		}
		// The main note is written every time, even while it still holds its initial empty value.
		txt3.setText(mainNote);

	}

	/** Shows the header with its counts cleared and fetches the summary and the newest meeting again. */
	void clearSummary() {
		// Runs synchronously with the header fields as they are now, then starts two fetch threads
		// that run alongside each other.
		updateHeader();
		refreshList();
		loadMore();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cancelable by back and by touching outside, so the user can dismiss it while loading
		// continues.
		progressDialog = new ProgressDialog(this, AlertDialog.THEME_HOLO_LIGHT);
		progressDialog.setTitle("请稍候");
		progressDialog.setMessage("正在连接服务器，请稍后...");
		progressDialog.setCanceledOnTouchOutside(true);
		progressDialog.setCancelable(true);
		Intent intent = getIntent();
		// May be null if the launcher sent no uno; it is passed on unchanged to every detail
		// screen.
		userNo = intent.getStringExtra("uno");
		if (intent.hasExtra("dbfl"))
			dbType = intent.getStringExtra("dbfl");
		if (intent.hasExtra("cllx"))
			processType = intent.getStringExtra("cllx");
		if (intent.hasExtra("TableName")) {
			tableName = intent.getStringExtra("TableName");
		}
		Log.i("TableName", "TableName1------------" + tableName);
		// In this branch the fetch thread starts before setContentView; in the other it starts
		// after. Both paths then build the same pull-down list below.
		if ("1".equals(processType)) {// 待办事宜
			reloadData();
			setContentView(R.layout.daibanshiyi);
			refreshList();
			loadMore();
		} else {
			setContentView(R.layout.general_list);

			reloadData();
			updateTitle();
			((LinearLayout) findViewById(R.id.one))
					.setOnClickListener(new TodoListCloseListener(this));

			ImageView imgReporter = (ImageView) findViewById(R.id.imgRefresh);
			// The refresh icon is hidden for every table except the meeting-application one, but
			// its click listener is attached either way.
			if (!tableName.equalsIgnoreCase("ZHBG_HYS_JBXX")) // 会议申请
				imgReporter.setVisibility(ImageView.GONE);
			imgReporter.setOnClickListener(new TodoListSendListener(this));

		}
		// Shown once, whichever layout was chosen; nothing in this class dismisses it.
		progressDialog.show();

		// Uses this activity as the listener, and the gesture callbacks below all return false.
		gestureDetector = new GestureDetector(this);
		new TodoListTouchListener(this);
		adapter = new TodoListAdapter(this, context);

		// news_list must exist in both layouts, since it is looked up after either branch.
		pullDownView = (PullDownView) findViewById(R.id.news_list);
		// Registers this activity to receive onRefresh and onLoadMore.
		pullDownView.setListener(this);
		listView = pullDownView.getListView();
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		pullDownView.loadComplete();
		pullDownView.setFooterState(true, 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("maintab", "maintab_MainActivity------onResume");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("maintab", "maintab_MainActivity------onDestroy");
	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int index, long arg3) {
		// The list position is one ahead of the items index, so tapping position 3 opens
		// items.get(2).
		openItem(index - 1);
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

}
