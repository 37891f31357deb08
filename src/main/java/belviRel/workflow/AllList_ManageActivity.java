/*
 * Shows a paged list of records for the table named in the starting intent, and lets the user turn
 * pages with horizontal flings. onCreate checks the login code, reads the uno, dbfl and TableName
 * extras, sets the title, wires the image listeners and shows a progress dialog, then calls
 * loadList to start an AllListCountThread. A fling changes page, keeps it between 1 and pageCount,
 * and calls reloadList, which empties items and starts a LoadListThread. The helper threads,
 * listeners and handler are each built with this activity, and openItem turns one row of items
 * into an intent for MsgFrameActivity.
 */
package belviRel.workflow;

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

public class AllList_ManageActivity extends Activity implements
		GestureDetector.OnGestureListener{

	ProgressDialog progressDialog;
	GestureDetector gestureDetector ;
	/**
	 * Rows of the list as String arrays. openItem reads index 1 as WJBT, 4 as NBBM, 5 as both the
	 * type and BMMC, and 6 as DXNM, so each row needs at least seven entries.
	 */
	ArrayList<String[]> items = new ArrayList<String[]>();
	 String unitNo = null;
	 String dbType = "all";

	/**
	 * Stays "all" unless the intent carries TableName. "all" matches none of the names in
	 * setTitleByType, so it gets the fallback title.
	 */
	String tableName = "all";

	 AllListAdapter adapter = null;

	 Context context = this;

	ImageView firstImage; 
	ImageView secondImage;
	ImageView thirdImage; 
	ImageView fourthImage;

	/**
	 * 当前页号
	 */
	int totalCount = 0;
	
	
	/**
	 * 当前要显示的页号
	 */
	int page = 1;

	/**
	 * 最大页数
	 */
	int pageCount = 1;



	/* 用户按下触摸屏、快速移动后松开即触发这个事件
	 * e1：第1个ACTION_DOWN MotionEvent 
	 * e2：最后一个ACTION_MOVE MotionEvent
	 * velocityX：X轴上的移动速度，像素/秒
	 * velocityY：Y轴上的移动速度，像素/秒
	 * */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The outer catch only logs, so an exception anywhere in the gesture handling is dropped
		// and the method still returns false.
		try {

			// A swipe whose Y travel is more than 250 pixels never turns the page, whatever its X
			// travel. From (400,100) to (100,400) the Y gap is 300, so nothing happens.
			if (Math.abs(e1.getY() - e2.getY()) > 250)// 滑动的时候，处理y轴上的偏移
			{
				// y轴偏移过大时不翻页
			} else if (e1.getX() - e2.getX() > 150 && Math.abs(velocityX) > 200)
			// 瞬间向左移
			{
				// 向左滑动
				page++;
				// page is raised first and clamped here. On page 3 of 3 a left fling gives 4,
				// which is set back to 3, and only the toast appears, with no reload.
				if (page > pageCount) {
					// 最大值的判断
					page = pageCount;
					Toast.makeText(context, "已经是最后一页了！", Toast.LENGTH_SHORT).show();
				} else {
					progressDialog = ProgressDialog.show(this, "请稍候",
							"正在刷新...", true, true);
					// A failure to start the reload puts page back and closes the dialog.
					try {
						// 载入新的列表
						reloadList();
					} catch (Exception ex) {
						page--;
						progressDialog.dismiss();
						Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
					}
				}
			} else if (e2.getX() - e1.getX() > 150 && Math.abs(velocityX) > 200)
			// 瞬间右移
			{
				// 向右滑动
				page--;
				// Mirror of the left case: on page 1 a right fling gives 0, which is reset to 1
				// with a toast and no reload.
				if (page < 1) {
					page = 1;
					Toast.makeText(context, "已经是第一页了！", Toast.LENGTH_SHORT).show();
				} else {
					progressDialog = ProgressDialog.show(this, "请稍候",
							"正在刷新...", true, true);
					try {
						reloadList();
					} catch (Exception ex) {
						page++;
						progressDialog.dismiss();
						Toast.makeText(context, "加载失败！", Toast.LENGTH_SHORT).show();
					}

				}
			}
		} catch (Exception ex) {
			Log.i("moa", "moa:错误出现了：" + ex.toString());
		}
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	/* 用户按下触摸屏并拖动
	 * e1：第1个ACTION_DOWN MotionEvent 
	 * e2：最后一个ACTION_MOVE MotionEvent
	 * distanceX：总的X轴上位移增量，像素
	 * distanceY：总的Y轴上位移增量，像素
	 * */
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Every touch passes through the detector before the child views see it, so a swipe over
		// the list still turns the page. When the detector reports a gesture as handled, the
		// children get ACTION_CANCEL instead and fire no click.
		if (gestureDetector.onTouchEvent(ev))
			ev.setAction(MotionEvent.ACTION_CANCEL);// 手势已处理时取消按钮的点击事件
		return super.dispatchTouchEvent(ev);
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

 
	
	
	/**
	 * 设置文档名称
	 */
	private void setTitleByType()
	{
		// Needs the layout to be set first. The five known table names are compared ignoring case,
		// and any other value gets the fallback title.
		TextView dispTitle = (TextView)findViewById(R.id.dispTitle);
		if (tableName.equalsIgnoreCase("GGZY_GZZD_JBXX")==true)
		{
			dispTitle.setText("规章制度");
		}else if (tableName.equalsIgnoreCase("GGZY_BGZL_JBXX")==true)
		{
			dispTitle.setText("学校文件");
		}else if (tableName.equalsIgnoreCase("GGZY_BSZN_JBXX")==true)
		{
			dispTitle.setText("办事指南");
		}else if (tableName.equalsIgnoreCase("ZHBG_DZQK_JBXX")==true)
		{
			dispTitle.setText("电子期刊");
		}else if (tableName.equalsIgnoreCase("GGZY_PXZL_JBXX")==true)
		{
			dispTitle.setText("培训资料");
		}
		else{
			dispTitle.setText("尚未开通");
		}
	}
	
	/**
	 * 重新进行列表加载
	 */
	public void reloadList(){
		// items is emptied on the calling thread before the loader thread starts.
		items.clear();
		new LoadListThread(this).start();
		
	}
	
	
	public void loadList(){
		new AllListCountThread(this).start();
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty or null login code, or one equal to the fixed literal, opens LoginActivity and
		// finishes this activity, so none of the setup below runs.
		if ("".equals(LoginServices.getNbbmCode())|| LoginServices.getNbbmCode() == null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			// 返回登录界面
			Intent loginIntent = new Intent();
			loginIntent.setClass(this, LoginActivity.class);
			this.startActivity(loginIntent);
			this.finish();
		} else {

			Intent intent = getIntent();

			unitNo = intent.getStringExtra("uno");
			if (intent.hasExtra("dbfl") == true)
				dbType = intent.getStringExtra("dbfl");
			//表名设置
			if (intent.hasExtra("TableName") == true)
				tableName = intent.getStringExtra("TableName");
			
			  adapter = new AllListAdapter(this,context);

			 this.setContentView(R.layout.general_list);
		     
			 // Must follow setContentView, since it looks up dispTitle in that layout.
			 setTitleByType();			 

			// 设置响应
			ImageView imgClose = (ImageView) findViewById(R.id.imgBack);
			imgClose.setOnClickListener(new CloseClickListener(this));
			((ImageView) findViewById(R.id.imgRefresh))
					.setOnClickListener(new RefreshClickListener(this));

			progressDialog = ProgressDialog
					.show(this, "请稍候", "正在连接服务器...", true,
							true);

			firstImage = (ImageView) findViewById(R.id.imgFirst);
			secondImage = (ImageView) findViewById(R.id.imgPrev);
			thirdImage = (ImageView) findViewById(R.id.imgNext);
			fourthImage = (ImageView) findViewById(R.id.imgLast);
			findViewById(R.id.pageBar).setVisibility(View.VISIBLE);

			Log.i("moa", "moa:" + firstImage.getWidth());
			 firstImage.setOnClickListener(new RefreshClickListener2(this));
			 secondImage.setOnClickListener(new AllListPrevClickListener(this));

			//下一页
			 thirdImage.setOnClickListener(new AllListNextClick(this));

			fourthImage.setOnClickListener(new RefreshClickListener3(this));

			// 绑定手势事件
			gestureDetector = new GestureDetector(this);

			  new ListInitTask(this);
			  
			  loadList();
		
		}

	}

	protected void onDestroy() {
		super.onDestroy();
		Log.d("maintab", "maintab_MainActivity------onDestroy");
	}

	protected void onResume() {
		super.onResume();
		Log.d("maintab", "maintab_MainActivity------onResume");

	}

	/**
	 * position must be a valid index into items. Only the five known type names at index 5 lead to
	 * MsgFrameActivity; any other type returns without starting anything.
	 */
	final void openItem(int position) {
	
		String strItem[] = items.get(position);
		
		String type = strItem[5];//类型
		
		Intent toItem = null;
		
		if (type.equalsIgnoreCase("GGZY_GZZD_JBXX")==true)
		{
			toItem = new  Intent(AllList_ManageActivity.this,MsgFrameActivity.class);			
		}else if (type.equalsIgnoreCase("GGZY_BGZL_JBXX")==true)
		{
			toItem = new  Intent(AllList_ManageActivity.this,MsgFrameActivity.class);			
		}else if (type.equalsIgnoreCase("GGZY_BSZN_JBXX")==true)
		{
			toItem = new  Intent(AllList_ManageActivity.this,MsgFrameActivity.class);			
		}else if (type.equalsIgnoreCase("ZHBG_DZQK_JBXX")==true)
		{
			toItem = new  Intent(AllList_ManageActivity.this,MsgFrameActivity.class);
			
		}else if (type.equalsIgnoreCase("GGZY_PXZL_JBXX")==true)
		{
			toItem = new  Intent(AllList_ManageActivity.this,MsgFrameActivity.class);
		}else{
			toItem = null;
			return;
		}
 
		// The list's own uno and dbfl go along with the row's fields. BMMC receives index 5, the
		// same value that chose the type above.
		toItem.putExtra("uno", unitNo);		
		toItem.putExtra("dbfl", dbType);
		
		toItem.putExtra("DXNM", strItem[6]);
		toItem.putExtra("WJBT", strItem[1]);
		
		toItem.putExtra("NBBM", strItem[4]);
		toItem.putExtra("BMMC", strItem[5]);
		
		startActivity(toItem);
	}

 

	// 发送处理信息
	Handler handler = new ListMessageHandler(this);

}
