package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import belviRel.services.LoginServices;
import belviRel.util.PullDownCallback;
import belviRel.util.PullDownView;
import belviRel.util.SettingsStore;

/**
 * Unread or read mail list, chosen by mailFlag ("1" means read). Pull to refresh and load more
 * come in through PullDownCallback.
 */
public class Email_ManageActivity extends Activity implements GestureDetector.OnGestureListener,
		AdapterView.OnItemClickListener,PullDownCallback
{
	ProgressDialog progressDialog;
	GestureDetector gestureDetector;
	PullDownView pullDownView;
	
	private ListView listView;
	ArrayList<String[]> mails = new ArrayList<String[]>();
	ArrayList<String[]> items = new ArrayList<String[]>();

	String communityId = null;
	String opId = null;
	String mailFlag = "0";
	String listType = "0";// 默认是0
	String typeFilter = "all";
	String selectedId = null;
	boolean firstLoad = true;

	ManageListAdapter adapter = null;
	Context context = this;
	int loadedCount = 0;
	int page = 1;

	private int pageIndex = 1;
	int pageCount = 1;
	/**
	 * Static, so every instance of this activity shares one page size.
	 */
	static int pageSize = 20;

	

	Handler handler = new ManageHandler (this);
			
	private void openMail(int pos)
	{
		Intent intent = new Intent(this, Email_FrameActivity.class);
		intent.putExtra("dbfl", mailFlag);
		// Each `mails` entry is a String[]. Index 0 is sent as "NBBM" and index 3 as "YJNM".
		intent.putExtra("NBBM", mails.get(pos)[0]);
		intent.putExtra("YJNM", mails.get(pos)[3]);
		startActivity(intent);
	}

	private void showTitle()
	{
		TextView dispTitle = (TextView) findViewById(R.id.dispTitle);
		if (mailFlag.equals("1"))
			dispTitle.setText("已读邮件");
		else
			dispTitle.setText("未读邮件");
	}

	private void loadMails()
	{
		MailUpdater theUpdater = new MailUpdater(this);
		theUpdater.start();
	}

	/**
	 * Refresh and load-more each start a new thread, so the UI thread is not blocked.
	 */
	public void onRefresh()
	{
		new Thread(new ManageReloadRunnable(this)).start();
	}

	public void onLoadMore()
	{
		new Thread(new ManagePageIncrementRunnable(this)).start();
	}

	/**
	 * The menu dialog gets "old" when read mail is shown and "new" for any other flag.
	 */
	public void btnmainright(View v)
	{
		Intent intent = new Intent(this, EmailMenuDialog.class);
		intent.putExtra("framename1", "未读邮件");
		intent.putExtra("framename2", "已阅邮件");
		if (mailFlag.equals("1"))
			intent.putExtra("currentType", "old");
		else
			intent.putExtra("currentType", "new");
		startActivity(intent);
	}

	public void checkLoginAndLoad()
	{
		if (!"".equals(LoginServices.getNbbmCode()) && LoginServices.getNbbmCode() != null)
		{
			// Cleared before loading so reloaded rows replace the old ones instead of being
			// appended.
			items.clear();
			new ManageListLoader(this).start();
		}
	
		else{
			// Unlike the check in onCreate, this does not finish, so this activity stays under the
			// login screen.
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		if (gestureDetector.onTouchEvent(ev))
		{
			// A gesture the detector consumes reaches the children as a cancel, so the list drops
			// its pending tap or scroll.
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}

		return super.dispatchTouchEvent(ev);

	}

	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	public void onLongPress(MotionEvent e)
	{

	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		return false;
	}

	public void onShowPress(MotionEvent e)
	{
		return;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY)
	{
		return false;
	}

	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo menuInfo;
		menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		TextView selVi = (TextView) menuInfo.targetView
				.findViewWithTag("txtID");
		// The id is read from the row view tagged "txtID". An empty id skips every menu action.
		selectedId = selVi.getText().toString();
		Log.i("moa", selectedId);
		if (!TextUtils.isEmpty(selectedId))
		{
			switch (item.getItemId())
			{
			// Item 1 reloads the mails behind a cancelable progress dialog.
			case 1:
				progressDialog = ProgressDialog.show(this, "请稍候",
						"正在连接服务器...", true, true);
				loadMails();
				break;
			}
		}
		return false;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		if (!"".equals(LoginServices.getNbbmCode())&&LoginServices.getNbbmCode()!=null&& !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())){
		Intent intent = getIntent();
		communityId = SettingsStore.loadString(this, "CommunityID", "");
		if (intent.hasExtra("dbfl"))
		{
			mailFlag = intent.getStringExtra("dbfl");
		}
		if (intent.hasExtra("cllx"))
		{
			listType = intent.getStringExtra("cllx");
		}
		opId = SettingsStore.loadString(this, "OPID", "");
		adapter = new ManageListAdapter(this, context);
		// With list type "1", email_list1 is used and the title, back button and menu button are
		// not wired.
		if("1".equals(listType))
			setContentView(R.layout.email_list1);
		else
		{
			setContentView(R.layout.email_list);
			showTitle();
		
		// 返回按钮
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.one);		
		ManageCloseListener backLs = new ManageCloseListener(this);
		btnBack.setOnClickListener(backLs);	
		
		//主菜单
		LinearLayout btnMain = (LinearLayout) findViewById(R.id.san);		
		btnMain.setOnClickListener(new ManageMainRightListener(this));
			
		}
		progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true,
				true);
		gestureDetector = new GestureDetector(this);

		// 按压动作
		ManageTouchListener tlistener = new ManageTouchListener(this);
				
		adapter = new ManageListAdapter(this, context);


		pullDownView = (PullDownView) findViewById(R.id.news_list);
		pullDownView.setListener(this);
		listView = pullDownView.getListView();

		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		pullDownView.loadComplete();
		pullDownView.setFooterState(true, 1);

		checkLoginAndLoad();
		}
        else{Intent intent0=new Intent(this,LoginActivity.class);
		startActivity(intent0);
		finish();}
	}

	public void onItemClick(AdapterView arg0, View arg1, int arg2, long arg3)
	{
		// Shifted by one before indexing `mails`: list position 1 opens mails[0], and position 0
		// would index -1.
		openMail(arg2 - 1);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.d("maintab", "maintab_MainActivity------onResume");
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Log.d("maintab", "maintab_MainActivity------onDestroy");
	}
}
