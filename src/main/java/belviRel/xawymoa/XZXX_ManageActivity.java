/*
 * Lists paged work items for one table or inbox filter and opens the chosen item in a detail
 * screen. onCreate checks the login code, reads the "uno", "dbfl" and "TableName" extras, sets the
 * title, wires the page buttons, then starts a count thread through fetchData. Horizontal flings
 * move currentPage within 1..totalPages, showing a progress dialog and calling refresh, which
 * empties items and starts a list thread. dispatchTouchEvent passes every touch through the
 * gesture detector before normal dispatch, so flings work on top of the list.
 */
package belviRel.xawymoa;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import belviRel.services.LoginServices;
import belviRel.workflow.*;

/**
 * 校长信箱管理页
 */
public class XZXX_ManageActivity extends Activity implements
		GestureDetector.OnGestureListener {
	
	/**
	 * Each entry is a row of strings. openItem reads indices 1, 4, 5 and 6, so each row needs at
	 * least seven entries.
	 */
	ArrayList<String[]> items = new ArrayList<String[]>(); // 管理数据源

	ProgressDialog progressDialog;
	String userNo = null;
	String dbFlag = "all";
	String tableName="all";
	ManageListAdapter2 listAdapter = null; // 管理适配器

	ImageView imgPrev;
	ImageView imgNext;
	ImageView imgHome;
	ImageView imgSearch;
	TextView titleView;
	Context context =this;
	GestureDetector gestureDetector;// 移动手势
	/**
	 * A fling must cover more than 150 px horizontally and move faster than 200 px per second to
	 * change the page.
	 */
	final int FLING_MIN_DISTANCE = 150; // 切换的最小距离
	final int FLING_MIN_VELOCITY = 200; // 切换最小速度
	int selectedIndex = 0;
	/**
	 * Pages count from 1. onFling keeps currentPage within 1 to totalPages.
	 */
	int currentPage = 1; // 当前页
	int totalPages = 1; // 总页数
	Handler handler = new ManageHandler(this);

	/* 打开所选条目 */
	final void openItem(int itemIndex) {

		Intent pendingIntent;
		String app_id=items.get(itemIndex)[5];
		
		if(app_id.equalsIgnoreCase("ZHBG_SWGL_JBXX")){
			
			 pendingIntent = new Intent(XZXX_ManageActivity.this,
			ShouwenFrameActivity.class);
			
		}else if(app_id.equalsIgnoreCase("ZHBG_BMSW_JBXX")){
			
			pendingIntent = new Intent(XZXX_ManageActivity.this,
			ShouwenFrameActivity.class);
			
		}else{
			
			Toast.makeText(getApplicationContext(), "该子模块尚未开通", Toast.LENGTH_SHORT).show();
			pendingIntent = new Intent(XZXX_ManageActivity.this,
			TodoList_ManageActivity.class);
		}
		// "uno" and "dbfl" come from this screen; the other extras come from the chosen row, and
		// index 5 serves both to pick the screen and as "BMMC".
		pendingIntent.putExtra("uno", userNo);
		pendingIntent.putExtra("dbfl", dbFlag);
		pendingIntent.putExtra("DXNM", items.get(itemIndex)[6]);
		pendingIntent.putExtra("WJBT", items.get(itemIndex)[1]);
		pendingIntent.putExtra("NBBM", items.get(itemIndex)[4]);
		pendingIntent.putExtra("BMMC", items.get(itemIndex)[5]);
		
	
		startActivity(pendingIntent);
	}

	/**
	 * With the "all" table, the title depends on dbFlag codes "01" to "04". Otherwise it depends
	 * on the table name. Each unmatched value shows the not-yet-opened label.
	 */
	private void updateTitle() {
		TextView tv = (TextView) this.findViewById(R.id.dispTitle);
		if(this.tableName.equalsIgnoreCase("all")) {
			if (this.dbFlag.equalsIgnoreCase("01")){
				tv.setText("待办待阅");
			} else if (this.dbFlag.equalsIgnoreCase("02")) {
				tv.setText("已办已阅");
			} else if (this.dbFlag.equalsIgnoreCase("03")) {
				tv.setText("待阅事宜");
			} else if (this.dbFlag.equalsIgnoreCase("04")) {
				tv.setText("待处理事宜");		
			} else{
				tv.setText("尚未开通");
			}
		}else if (this.tableName.equalsIgnoreCase("ZHBG_XZFW_JBXX"))	{
			tv.setText("发文管理");
			
		}else if (this.tableName.equalsIgnoreCase("ZHBG_BMFW_JBXX"))	{
			tv.setText("部门发文");	
		}else if (this.tableName.equalsIgnoreCase("ZHBG_SWGL_JBXX"))	{
			tv.setText("收文管理");
			
		}else if (this.tableName.equalsIgnoreCase("ZHBG_BMSW_JBXX"))	{
			tv.setText("部门收文");	
		}else if (this.tableName.equalsIgnoreCase("ZHBG_QSBG_JBXX"))	{
			tv.setText("校内呈文");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_HYS_JBXX"))	{
			tv.setText("会议申请");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_ZHYB_JBXX"))	{
			tv.setText("每周会议");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_HYYT_JBXX"))	{
			tv.setText("会议议题");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_DWHYJY_JBXX"))	{
			tv.setText("党委常委会纪要");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_XWHYJY_JBXX"))	{
			tv.setText("校务会议纪要");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_HYJY_JBXX"))	{
			tv.setText("其他会议纪要");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_YJTZ_JBXX"))	{
			tv.setText("议决通知");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_XZXX_JBXX"))	{
			tv.setText("校长信箱");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_XZXX_JBXX"))	{
			tv.setText("书记信箱");
		}else if (this.tableName.equalsIgnoreCase("GGZY_GZZD_JBXX"))	{
			tv.setText("规章制度");
		}else if (this.tableName.equalsIgnoreCase("GGZY_BGZL_JBXX"))	{
			tv.setText("学校文件");
		}else if (this.tableName.equalsIgnoreCase("GGZY_BSZN_JBXX"))	{
			tv.setText("办事指南");
		}else if (this.tableName.equalsIgnoreCase("ZHBG_DZQK_JBXX"))	{
			tv.setText("电子期刊");
		}else if (this.tableName.equalsIgnoreCase("GGZY_PXZL_JBXX"))	{
			tv.setText("培训资料");
		}else{
			tv.setText("尚未开通");
		}
	}

	/**
	 * 重新加载数据
	 */
	public void refresh() {

		// Clearing first means that rows from the previous page are removed before the list thread
		// loads again.
		items.clear();
		new ManageListThread(this).start();
	}

	/* 启动数据加载线程 */
	public void fetchData() {
		new ManageCountThread(this).start();
	}

	@Override 
	public boolean dispatchTouchEvent(MotionEvent ev) { 
		//在用户每次触碰屏幕时都会调用	  
		if (gestureDetector.onTouchEvent(ev)) 
			{ //如果返回true，表示这个事件已被手势处理，将其改为取消事件
				ev.setAction(MotionEvent.ACTION_CANCEL); 
			} 

			return super.dispatchTouchEvent(ev); 

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty, null or fixed-string login code sends the user to LoginActivity and finishes
		// this screen; nothing else in onCreate runs.
		if ("".equals(LoginServices.getNbbmCode())|| LoginServices.getNbbmCode() == null|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {
			Intent pendingIntent = getIntent(); // 获取Intent
			userNo = pendingIntent.getStringExtra("uno"); // 取得用户登入名称
			
			// dbFlag and tableName keep "all" when their extras are missing, which leads
			// updateTitle into its dbFlag branch.
			if (pendingIntent.hasExtra("dbfl")) {
				dbFlag = pendingIntent.getStringExtra("dbfl"); // 达标分类
			}
			
			if (pendingIntent.hasExtra("TableName")) {
				tableName = pendingIntent.getStringExtra("TableName"); // 表名
			}

			listAdapter = new ManageListAdapter2(this, this.context); // 实例化适配器

			setContentView(R.layout.general_list);
			// 更新标题
			this.updateTitle();
			Log.i("TableName", "TableName1------------" + tableName);	
			ImageView imgBack = (ImageView) this.findViewById(R.id.imgBack);
			imgBack.setOnClickListener(new ManageCloseClickListener(this));
		
			ImageView imgRefresh = (ImageView) this
			.findViewById(R.id.imgRefresh);
			imgRefresh.setOnClickListener(new ManageRefreshClickListener(this));

			// The dialog is cancelable and uses indeterminate progress; it is shown before the
			// loaders start.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
							true, true);
			imgPrev = (ImageView) findViewById(R.id.imgPrev);
			imgNext = (ImageView) findViewById(R.id.imgNext);
			imgHome = (ImageView) findViewById(R.id.imgFirst);
			imgSearch = (ImageView) findViewById(R.id.imgLast);
			titleView = (TextView) findViewById(R.id.pageText);
			// The page bar is made visible explicitly because this screen pages its items.
			findViewById(R.id.pageBar).setVisibility(View.VISIBLE);
			Log.i("moa", "moa:"+imgPrev.getWidth());
			// 点击头部[上一页]按钮
			imgPrev.setOnClickListener(new ManagePrevClickListener(this));
			//向后移动
			imgNext.setOnClickListener(new ManageNextClickListener(this));
			imgHome.setOnClickListener(new ManageReloadClickListener(this));

			
			this.imgSearch.setOnClickListener(new ManageLastClickListener(this));
			
			// The activity is its own listener, so flings arrive at onFling below.
			gestureDetector = new GestureDetector(this);

			new ManageTouchListener(this);
		
			// Loading starts with the count thread, not with refresh.
			this.fetchData(); // 加载数据

		} 

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("maintab", "maintab_MainActivity------onDestroy");

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("maintab", "maintab_MainActivity------onResume");

	}

	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override             //记录上一页和下一页，左右滑动
	public boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY)
	{	
		try {
			// A swipe that moves more than 250 px vertically is treated as a vertical scroll and
			// changes no page.
			if (Math.abs(e1.getY() - e2.getY()) > 250) { // 当上下滑动的时候
				return false;
			}
			// A leftward fling goes forward. For example, with currentPage 3 and totalPages 3, it
			// raises currentPage to 4, clamps it back to 3 and shows the last-page toast without
			// reloading.
			if (e1.getX() - e2.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {  // 当向左滑动的时候
				// 切换到下一页
				currentPage++;
				if (currentPage > totalPages) {
					currentPage = totalPages;
					Toast.makeText(context, "已经是最后一页了！",
							Toast.LENGTH_SHORT).show();
				} else {

								// Only a real page change shows the refresh dialog and reloads;
								// refresh errors are swallowed so the fling handler does not fail.
								progressDialog = ProgressDialog.show(this, "请稍候",
										"正在刷新...", true, true);

								try {
									this.refresh();
								} catch (Exception ex) { // 数据加载失败时忽略
								}

							}
			} else if (e2.getX() - e1.getX() > FLING_MIN_DISTANCE
					&& Math.abs(velocityX) > FLING_MIN_VELOCITY) {
				// 当向右滑动的时候，切换到上一页
				currentPage--;
				if (currentPage < 1) {
					currentPage = 1;
					Toast.makeText(context, "已经是第一页了！",
							Toast.LENGTH_SHORT).show();
				} else {

								progressDialog = ProgressDialog.show(this, "请稍候",
										"正在刷新...", true, true);

								try {
									this.refresh();
								} catch (Exception ex) { // 数据加载失败时忽略
								}

							}
			}
		} catch (Exception e) {
			Log.i("moa", "moa:" + "错误出现了：" + e.toString());
		}
		// Always returns false, including after a page change.
		return false;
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
