/*
 * Lists sent mail, the outbox, one page at a time. onCreate applies the NBBM login check, reads
 * ids from SettingsStore, builds a SendListAdapter, wires the back, menu and four paging buttons,
 * shows a progress dialog and starts a GetCountThread through loadCount. loadMails empties mails
 * and starts a LoadPageThread, and a horizontal swipe seen by the gesture detector moves
 * currentPage within 1..lastPage before loading. openMail opens Email_FrameActivity for the row at
 * a given position.
 */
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import belviRel.services.LoginServices;
import belviRel.util.SettingsStore;

public class Email_SendActivity extends Activity implements
		GestureDetector.OnGestureListener{
	ProgressDialog progressDialog;
	GestureDetector gestureDetector;
	
	ImageView prevButton, nextButton,sendButton,deleteButton;
	
	/**
	 * Each entry is one row's string array; index 0 holds the mail id that openMail passes on.
	 */
	ArrayList<String[]> mails = new ArrayList<String[]>();

	String communityId = null;
	String opId = null;
	String typeFilter = "all";
	String statusFilter="all";
	String selectedId = null;
	

	SendListAdapter adapter=null;
	Context context = this;
	int loadedCount = 0;
		

	/**
	 * currentPage stays within 1..lastPage; lastPage starts at 1, so swipes stay on the first page
	 * until it is raised.
	 */
	int currentPage = 1;
	int	lastPage=1;
	
	Handler handler=new SendResultHandler(this);

	final void openMail(int pos)
	{
		String fl =mails.get(pos)[3];
		Intent intent = new Intent(this, Email_FrameActivity.class);
		intent.putExtra("dbfl", typeFilter);
		// Row index 0 (the mail's YJNM) is sent as "NBBM" and "YJNM", and typeFilter as "dbfl".
		intent.putExtra("NBBM", mails.get(pos)[0]);
		intent.putExtra("YJNM", mails.get(pos)[0]);
		startActivity(intent);
	}
	
	private void showTitle()
	{
		TextView dispTitle=(TextView)findViewById(R.id.dispTitle);
	    dispTitle.setText("发件箱");
	}
	
	
	public void loadMails()
	{ 
		// The list is emptied on the calling thread before the loader starts, so the old page's
		// rows are gone even if the load fails.
		mails.clear();
		new LoadPageThread(this).start();
	}
	
	public void loadCount(){
		new GetCountThread(this).start();
	}	

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// When the detector reports the event handled, it is turned into ACTION_CANCEL before
		// normal dispatch, so child views such as the list drop the gesture instead of also
		// treating it as a tap or scroll.
		if (gestureDetector.onTouchEvent(ev))
		{
			ev.setAction(MotionEvent.ACTION_CANCEL);
		}

		return super.dispatchTouchEvent(ev);

	}

	public boolean onDown(MotionEvent e)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY)
	{
		try
		{
			// Swipes drifting more than 250 pixels vertically are ignored, so vertical list
			// scrolling does not turn pages.
			if (Math.abs(e1.getY() - e2.getY()) > 250)
			{
				return false;
			}
			// A leftward swipe of over 150 pixels at over 200 px/s goes forward: from x 400 to x
			// 200 at -800 px/s, page 2 of 3 becomes page 3 and loads; on the last page the number
			// is clamped back and a toast says it is the last page.
			if (e1.getX() - e2.getX() > 150 && Math.abs(velocityX) > 200)
			{
				currentPage++;				
				if (currentPage > lastPage)
				{
					currentPage = lastPage;
					Toast.makeText(context, "已经是最后一页了！",
							Toast.LENGTH_SHORT).show();
				} 
				else
				{
					progressDialog = ProgressDialog.show(this, "请稍候",
							"正在刷新...", true, true);
					// Only failures raised while starting the loader are caught; the page number
					// is then rolled back and the dialog closed.
					try
					{
						loadMails();
					} catch (Exception e)
					{
						currentPage--;
						progressDialog.dismiss();
						Toast.makeText(context, "加载失败！",
								Toast.LENGTH_SHORT).show();
					}
				}
				return false;
			} else if (e2.getX() - e1.getX() > 150
					&& Math.abs(velocityX) > 200)
			{
				// A rightward swipe mirrors the forward case: going below page 1 clamps to 1 with
				// a first-page toast.
				currentPage--;				
				if (currentPage < 1)
				{
					currentPage = 1;
					Toast.makeText(context, "已经是第一页了！",
							Toast.LENGTH_SHORT).show();					
				} 
				else
				{
					progressDialog = ProgressDialog.show(this, "请稍候",
							"正在刷新...", true, true);
					try
					{
						loadMails();
					} catch (Exception e)
					{						
						currentPage++;
						progressDialog.dismiss();
						Toast.makeText(context, "加载失败！",
								Toast.LENGTH_SHORT).show();
					}
				}
				return false;
			} else
			{
				return false;

			}

		} catch (Exception e)
		{
			Log.i("moa", "moa:错误出现了：" + e.toString());
		}

		// Every path returns false, so a fling is never reported as consumed from here.
		return false;
	}

	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}

	public void onLongPress(MotionEvent e)
	{
	}

	public void onShowPress(MotionEvent e)
	{
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY)
	{
		return false;
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo menuInfo;
		// Each list row must contain a TextView tagged "txtID"; its text becomes selectedId, and
		// an empty id skips the menu action.
		menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		TextView selVi = (TextView) menuInfo.targetView
				.findViewWithTag("txtID");
		selectedId = selVi.getText().toString();
		Log.i("moa", selectedId);
		if (!TextUtils.isEmpty(selectedId))
		{
			switch (item.getItemId())
			{
			// Item 1 is the only entry added in onCreateContextMenu.
			case 1:
				Toast.makeText(this, selectedId, Toast.LENGTH_SHORT)
						.show();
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
		communityId = SettingsStore.loadString(this, "CommunityID",	"");
		
		opId = SettingsStore.loadString(this, "OPID", "");
		adapter=new SendListAdapter(this,context);
		
		setContentView(R.layout.email_list);
		showTitle();
		// 返回按钮
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.one);		
		btnBack.setOnClickListener(new FinishClickListener (this));
		
		//主菜单
		LinearLayout btnMain = (LinearLayout) findViewById(R.id.san);		
		btnMain.setOnClickListener(new OpenMenuClickListener (this));
				
		progressDialog=ProgressDialog.show(this,"请稍候","正在连接服务器...",true,true);
		// Each image gets the listener matching its view id (imgPrev gets PrevPageClickListener,
		// imgNext gets NextPageClickListener), whatever field it is stored in.
		prevButton = (ImageView) findViewById(R.id.imgFirst);
		nextButton = (ImageView) findViewById(R.id.imgPrev);
		sendButton = (ImageView) findViewById(R.id.imgNext);
		deleteButton = (ImageView) findViewById(R.id.imgLast);
		findViewById(R.id.pageBar).setVisibility(View.VISIBLE);
		Log.i("moa", "moa:"+prevButton.getWidth());
		prevButton.setOnClickListener(new FirstPageClickListener(this));		
		nextButton.setOnClickListener(new PrevPageClickListener(this));		
		sendButton.setOnClickListener(new NextPageClickListener(this));		
		deleteButton.setOnClickListener(new LastPageClickListener(this));
		// The detector must exist before any touch, since dispatchTouchEvent uses it without a
		// null check.
		gestureDetector = new GestureDetector(this);
		ListTouchListener tlistener = new ListTouchListener(this);
		loadCount();
		}
        else{Intent intent0=new Intent(this,LoginActivity.class);
		startActivity(intent0);
		finish();}
	}

	

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo)
	{
		menu.setHeaderTitle("请选择操作");
		menu.add(Menu.NONE, 1, 0, "删除");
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
