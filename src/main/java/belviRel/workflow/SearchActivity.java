/*
 * Shows keyword search results in a pull-down list and opens a detail screen for the tapped row.
 * onCreate reads the user number, call type and table name from the launching intent, picks one of
 * two layouts by call type, wires the refresh button and attaches a ResultAdapter to the list
 * inside PullDownView. Pull-to-refresh and load-more each start a background task, and search()
 * starts a SearchDataThread. These tasks receive the activity, whose fields (keywords,
 * searchResults, items and the paging counters) hold the shared search state. A tapped row is
 * looked up in items, and its table code picks one of three detail activities.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import belviRel.util.PullDownCallback;
import belviRel.util.PullDownView;

/**
 * Registered with PullDownView in onCreate, so the pull-down list calls onRefresh and onLoadMore;
 * it is also the gesture listener fed by dispatchTouchEvent.
 */
public class SearchActivity extends Activity implements GestureDetector.OnGestureListener,AdapterView.OnItemClickListener,PullDownCallback{
	
	static int pageSize=20;
	/**
	 * openDetail reads each entry as a String[] row: index 1 is the title, index 4 the internal
	 * code and index 5 the table code that selects the detail screen.
	 */
	ArrayList items = new ArrayList();
	ProgressDialog progressDialog;
	
	/**
	 * Emptied at the start of every search() call, before the new keyword is read.
	 */
	ArrayList searchResults = new ArrayList();
	String userNo = null;
	String typeCode="02";
	/**
	 * Defaults to "all" and is replaced only when the launching intent carries a TableName extra.
	 */
	String tableName="all";
	String keywords = "";
	/**
	 * In onCreate, "1" selects the general_searchlist1 layout. Any other value, including the
	 * default "0", selects general_searchlist with a title and a back button.
	 */
	String callType="0";
	PullDownView pullDownView;
	private Context context = this;
	private ListView lv;
	ResultAdapter adapter = null;
	GestureDetector gestureDetector;
	
	/**
	 * Matches the row's table code at index 5 case-insensitively against the known codes and
	 * starts the matching detail activity. For example, a row whose index 5 is zhbg_hys_jbxx opens
	 * ZYDH_FrameActivity. The row must be a String[] with at least six entries.
	 */
	private void openDetail(int item) {
		String bmmc = ((String[]) items.get(item))[5]; 
		
		
		Intent it = null;
		if (bmmc.equalsIgnoreCase("ZHBG_SWGL_JBXX")){
			it = new Intent(this, ShouwenFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_BMSW_JBXX")){
			it = new Intent(this, ShouwenFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_XZFW_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		}else if (bmmc.equalsIgnoreCase("ZHBG_BMFW_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		}else if (bmmc.equalsIgnoreCase("ZHBG_QSBG_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_HYS_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		}  else if (bmmc.equalsIgnoreCase("ZHBG_ZHYB_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_HYYT_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_DWHYJY_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_XWHYJY_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_HYJY_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_YJTZ_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_XZXX_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_XFGL_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_GGTZ_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_DCDB_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_YZGL_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_JDGL_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_XXJB_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_SBZL_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("GGZY_GZZD_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("GGZY_BGZL_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("GGZY_BSZN_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_DZQK_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("GGZY_PXZL_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_QJSP_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_GZDB_JBXX")){
			it = new Intent(this, ZYDH_FrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_LDYY_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_HTSP_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_ZBGL_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_XXBS_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_HYCG_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_GZLXSP_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} else if (bmmc.equalsIgnoreCase("ZHBG_GJJDGL_JBXX")){
			it = new Intent(this, MsgFrameActivity.class);
		} 
				
		// A code that matches none of the branches above leaves the intent null, so nothing is
		// started.
		if (it == null) {
			return;
		}
		// The detail activity receives the user number plus the row's title, internal code and
		// table code under the extra keys shown.
		it.putExtra("uno", userNo);
		it.putExtra("WJBT", ((String[]) items.get(item))[1]);
		it.putExtra("NBBM", ((String[]) items.get(item))[4]);
		it.putExtra("BMMC", ((String[]) items.get(item))[5]);
		this.startActivity(it);
	}

	
	private void setTitleText() {
		TextView tx = (TextView) findViewById(R.id.dispTitle);
		tx.setText("文件检索");
	}
	
	Handler handler = new SearchHandler(this);	
	int pageOffset = 0; // 页面起始记录号
	int pageNo = 1; // 页面起始页号
	private int currentPage = 1;
	int pageStep = 1;

	/**
	 * Called by PullDownView on pull-to-refresh; the work runs on a new thread rather than the UI
	 * thread.
	 */
	@Override
	public void onRefresh() {
		new Thread(new RefreshTask(this)).start();
	}

	/**
	 * Called by PullDownView when more rows are requested. Each call starts its own thread, so
	 * repeated calls can run at the same time.
	 */
	@Override
	public void onLoadMore() {
		new Thread(new PageIncrementTask(this)).start();
	}

	boolean isFirstLoad = true;
	
	/**
	 * Old results are cleared before the keyword is read. An empty keyword starts no search, so
	 * the list stays cleared and the dialog is dismissed.
	 */
	public void search(){
		searchResults.clear();
		// String.valueOf turns the editable text into a plain string. The check below compares
		// exactly, so a keyword made only of spaces still starts a search.
		keywords = String.valueOf(((EditText)this.findViewById(R.id.keywords)).getText());
		if (!keywords.equals("")) {
			new SearchDataThread(this).start();
		} else if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	
	/**
	 * When the gesture detector reports the event as handled, the event is rewritten to
	 * ACTION_CANCEL before normal dispatch. Child views such as the list then see a cancelled
	 * touch instead of a click.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent e) {
		if (this.gestureDetector.onTouchEvent(e)) {		    
		    e.setAction(MotionEvent.ACTION_CANCEL);
		}
		return super.dispatchTouchEvent(e);
	}

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		Intent it = getIntent();
		userNo = it.getStringExtra("uno");
		if (it.hasExtra("cllx")) {
			callType = it.getStringExtra("cllx");
		}
		if (it.hasExtra("TableName")) {
			tableName= it.getStringExtra("TableName");
		}

		adapter = new ResultAdapter(this, context);
		
		
		// Comparing from the literal side keeps a cllx extra that is present but null from
		// throwing.
		if("1".equals(callType)){
			setContentView(R.layout.general_searchlist1);
			
			// 刷新按钮
			ImageView imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
			imgRefresh.setOnClickListener(new RefreshClickListener4(this));
		
		}
		else{
			setContentView(R.layout.general_searchlist);
			
			setTitleText();
			
			
			ImageView imgBack = (ImageView) findViewById(R.id.imgBack);
			imgBack.setVisibility(View.GONE);
			// 后退按钮
			imgBack.setOnClickListener(new CloseClickListener3(this));
			// 刷新按钮
			ImageView imgRefresh = (ImageView) findViewById(R.id.imgRefresh);
			imgRefresh.setOnClickListener(new ReloadClickListener(this));
		}
		
		// The detector uses this activity as its listener, and dispatchTouchEvent feeds it every
		// touch.
		gestureDetector = new GestureDetector(this);
		ListTouchListener2 listListener2 = new ListTouchListener2(this);
		adapter = new ResultAdapter(this, context);
		pullDownView = (PullDownView) findViewById(R.id.news_list);
		pullDownView.setListener(this);
		lv = pullDownView.getListView();
		lv.setDivider(null);
		lv.setOnItemClickListener(this);
		lv.setAdapter(adapter);
	    pullDownView.loadComplete();
	    pullDownView.setFooterState(true, 1);
	    adapter.refresh();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		Log.d("maintab","maintab_MainActivity------onResume");
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		Log.d("maintab","maintab_MainActivity------onDestroy");
	}

	/**
	 * The position is shifted down by one before lookup, so list position 1 opens items[0].
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		openDetail(position - 1);
	}
 
	/**
	 * Every gesture callback below either returns false or does nothing, so this listener reports
	 * no gesture as handled.
	 */
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
