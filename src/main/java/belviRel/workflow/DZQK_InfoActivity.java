/*
 * Shows one record's details and a top menu whose buttons depend on the current status code, after
 * first checking for a login code. onCreate shows a progress dialog and calls readIntent, which
 * copies the extras and starts DzqkLoadInfoThread; bindDetails then fills the views from details,
 * and updateButtons picks the menu and dismisses the dialog. Results from the handling and submit
 * screens come back through onActivityResult, which reloads the record. The processed flag links
 * the two: after a successful handling result, a reload whose status is 1100 opens the first
 * submit screen, and that screen's success opens the second.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

/**
 * Shows one item's details and a top menu whose buttons depend on the status code. Network work
 * runs on the Dzqk* threads; bindDetails and updateButtons touch views, so they must run on the
 * UI thread.
 */
public class DZQK_InfoActivity extends Activity {
	Intent selfIntent;
	
	String innerCode = "";
	String dxnm = "";
	String depName = "";
	
	Button menuBtn,hide;
	
	/**
	 * Starts at a value that matches neither menu branch, so updateButtons hides the top menu
	 * until a loaded status replaces it.
	 */
	String status = "0000";
	
	TextView titleText,journalText,issueText,sourceText,dateText,commentText;
	
	Context mContext;
	private static final String[] ITEMS = { "同意通过", "返回修改", "否决废弃" };
	
	
	ProgressDialog progressDialog;
	final Handler mHandler = new Handler();
	/**
	 * 刷新界面的任务
	 * */
	final Runnable loadInfo = new DzqkRefreshTask(this);
	
	Handler uiHandler = new DzqkMessageHandler(this);
	
	final Runnable bindInfo = new DzqkFailureRunnable(this);

	void showTitle(String title) {
		TextView tv = (TextView) findViewById(R.id.TxtTitle);
		tv.setText(issueTitle);
	}
	
	final void refreshStatus()	{
		new DzqkFetchCodeThread(this).start();
	}
	
	final void startLoadThread()	{
		new DzqkUpdateStatusThread(this).start();
	}
	
	/**
	 * The status is compared case-insensitively. 0011 shows only the operation button, 1100 shows
	 * only the submit button, and any other value hides the whole top menu.
	 */
	protected void updateButtons() {
		if(status.equalsIgnoreCase("0011")){
			RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			main_menu_layout.setVisibility(View.VISIBLE);
			menuBtn.setVisibility(View.VISIBLE);
			hide.setVisibility(View.GONE);
			// A new listener is attached on each call, replacing the previous one on the same
			// button.
			menuBtn.setOnClickListener(new DzqkDocDealClickListener(this));
		} else if(status.equalsIgnoreCase("1100")){
			RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			main_menu_layout.setVisibility(View.VISIBLE);
			menuBtn.setVisibility(View.GONE);
			hide.setVisibility(View.VISIBLE);
			hide.setOnClickListener(new DzqkSubmitClickListener(this));
			// processed is true only after a successful handling result, so the first submit
			// screen opens by itself here rather than waiting for a tap.
			if(processed){
				Intent intent =new Intent();
				intent.putExtra("NBBM", innerCode);
				intent.putExtra("BMMC", depName);
				intent.putExtra("DXNM", dxnm);
				intent.setClass(this, Submit_One_Activity.class);
				// The layout id doubles as the request code, which is how onActivityResult tells
				// this screen's result apart.
				startActivityForResult(intent, R.layout.submit_one);
			}
		} else {
			RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			main_menu_layout.setVisibility(View.GONE);
		}
	 	// This runs after every branch, so any path that reaches updateButtons closes the loading
	 	// dialog.
	 	if (progressDialog!=null)
	 		progressDialog.dismiss();
	}
	
	
	void showToast(CharSequence tips){
		Toast toast = Toast.makeText(this, tips, Toast.LENGTH_SHORT);
		toast.show();
	}

	// 返回码 20 表示成功，21 表示失败
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
		// Request codes are the layout ids used when each screen was started. Result code 20 means
		// success and 21 means failure; any other code falls through silently.
		switch(requestCode)
		{
		case R.layout.doc_deal:
			if (resultCode == 20) {
				showToast("处理成功！");
				// The flag is set before the reload so that updateButtons, reading it after the
				// new status arrives, can open the submit step.
				processed = true;
				RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
				main_menu_layout.setVisibility(View.GONE);
		        // The record is reloaded from the same launch intent so the screen picks up the
		        // new status.
		        this.readIntent();
			} else if(resultCode == 21){
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		case R.layout.submit_one:
			switch(resultCode){
			case 20:
				// The chosen next state comes from the static StringConstants.firstValue, not from
				// the returned Intent, which this method never reads.
				Log.i("moa","-----------submitone:"+StringConstants.firstValue);
				Intent intent =new Intent();
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				intent.putExtra("BMMC", depName);
				intent.putExtra("NBBM", innerCode);
		    	intent.setClass(DZQK_InfoActivity.this, Submit_Two_Activity.class);
		    	startActivityForResult(intent, R.layout.submit_two);
				break;
			}
			break;
		case R.layout.submit_two:
			switch(resultCode){
			case 20:
				showToast("操作成功！");
				break;
			case 21:
				showToast("提交失败！");
				break;
			}
			// The flag is cleared for any result from the second submit screen, including a
			// cancel, so a later reload does not reopen the submit chain.
			processed  = false;
			readIntent();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	String userNo = null;
	String category = "all";
	String issueTitle = "";
	
	private boolean processed = false;
	
	/**
	 * The extras come from the original launch intent each time, so repeated calls reload the same
	 * record. Missing extras leave the fields null, except category, which keeps "all" unless dbfl
	 * is present.
	 */
	private void readIntent(){
		selfIntent = getIntent();
    	userNo = selfIntent.getStringExtra("uno");
    	innerCode = selfIntent.getStringExtra("NBBM");
		dxnm = selfIntent.getStringExtra("DXNM");
		depName = selfIntent.getStringExtra("BMMC");
		if (selfIntent.hasExtra("dbfl"))
			category = selfIntent.getStringExtra("dbfl");
		titleText = (TextView) findViewById(R.id.txtWJBT);
		issueTitle = selfIntent.getStringExtra("WJBT");
		showTitle(depName);
		// Network loading starts last, after every identifier it may read has been set.
		loadBaseInfo();

	}
	
	private void loadBaseInfo() {
		new DzqkLoadInfoThread(this).start();
	}
	
	/**
	 * Filled before bindDetails runs. Indexes 1 to 6 are read, so it needs at least seven entries;
	 * index 0 is not shown.
	 */
	String[] details;

	/**
	 * Touches views, so it must run on the UI thread. Looking the views up again here keeps it
	 * independent of readIntent having run first.
	 */
	final void bindDetails(){
		this.titleText = (TextView) findViewById(R.id.txtWJBT);
		this.journalText = (TextView) findViewById(R.id.txtQKH);
		this.issueText = (TextView) findViewById(R.id.txtZKH);
		this.sourceText = (TextView) findViewById(R.id.txtBSDW);
		this.dateText = (TextView) findViewById(R.id.txtFBRQ);
		this.commentText = (TextView) findViewById(R.id.txtBZXX);
		
		titleText.setText(details[1]);
		journalText.setText(details[2]);
		issueText.setText(details[3]);
		sourceText.setText(details[4]);
		// Slashes become dashes so the yyyy-MM-dd HH:mm:ss pattern can parse the value. Parsing
		// and formatting it again pads one-digit month or day fields to two digits, so the
		// 10-character cut keeps exactly the date part.
		String dateString = details[5].replaceAll("/","-");
		SimpleDateFormat sdf = new  SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date date;
		try {
			date = sdf.parse(dateString);
			dateString = sdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}    


		// If parsing failed, the dash-replaced raw string is used, cut to at most 10
		// characters.
		dateText.setText(dateString.substring(0,Math.min(10, dateString.length())));
		commentText.setText(details[6]);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any of the three rejected login-code values sends the user to LoginActivity and closes
		// this screen before any layout is set.
		if(LoginServices.getNbbmCode()==null || "".equals(LoginServices.getNbbmCode()) || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) { 
			startActivity(new Intent(this, LoginActivity.class));
	    	finish();
	    } else {
		mContext = this;
	    setContentView(R.layout.dianzikanwu);
		menuBtn = (Button) findViewById(R.id.BtnOperation);
		hide = (Button) findViewById(R.id.BtnOperation_submit);
		
		// 等待效果
		progressDialog = ProgressDialog.show(DZQK_InfoActivity.this, "请稍候","正在连接服务器...", true, true); 
		// Must follow setContentView, because readIntent looks up views.
		readIntent();
		
	    }
	}
}
