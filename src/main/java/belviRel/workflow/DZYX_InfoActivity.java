/*
 * Shows one record's details and a status-dependent top menu, after first checking for a login
 * code. onCreate shows a progress dialog and calls readIntent, which copies the launch extras and
 * starts DzyxLoadInfoThread. bindDetails copies six detail fields straight into views, and
 * updateButtons sets the menu and closes the dialog. onActivityResult chains the handling screen
 * to two submit screens through the processed flag, reloading the record after each step.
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

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

/**
 * Same flow as the other info screen, but for the Dzyx* helpers, which lay out details
 * differently and do no date formatting.
 */
public class DZYX_InfoActivity extends Activity {
	Intent selfIntent;
	
	String innerCode = "";
	String dxnm = "";
	String depName = "";
	
	Button menuBtn,hide;
	
	/**
	 * Matches neither menu branch, so the top menu stays hidden until a loaded status arrives.
	 */
	String status = "0000";
	
	TextView sourceText,yearText,titleText,issueText,journalText,commentText;
	
	Context mContext;
	private static final String[] ITEMS = { "同意通过", "返回修改", "否决废弃" };
	
	
	ProgressDialog progressDialog;
	final Handler mHandler = new Handler();
	/**
	 * 刷新界面的任务
	 * */
	final Runnable loadInfo = new DzyxRefreshTask(this);
	
	Handler uiHandler = new DzyxMessageHandler(this);
	
	final Runnable bindInfo = new DzyxFailureRunnable(this);

	void showTitle(String title) {
		TextView tv = (TextView) findViewById(R.id.TxtTitle);
		tv.setText(issueTitle);	
	}
	
	final void refreshStatus()	{
		new DzyxFetchCodeThread(this).start();
	}
	
	final void startLoadThread()	{
		new DzyxUpdateStatusThread(this).start();
	}
	
	/**
	 * The status is compared ignoring case. 0011 exposes the operation button, 1100 the submit
	 * button, and anything else hides the menu layout.
	 */
	protected void updateButtons() {
			
		if(status.equalsIgnoreCase("0011")){
			RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			main_menu_layout.setVisibility(View.VISIBLE);
			menuBtn.setVisibility(View.VISIBLE);
			hide.setVisibility(View.GONE);
			menuBtn.setOnClickListener(new DzyxDocDealClickListener(this));
		}
		else if(status.equalsIgnoreCase("1100")){
			RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			main_menu_layout.setVisibility(View.VISIBLE);
			menuBtn.setVisibility(View.GONE);
			hide.setVisibility(View.VISIBLE);
			hide.setOnClickListener(new DzyxSubmitClickListener(this));
			// processed is set only by a successful handling result, so in that case the first
			// submit screen opens automatically on reload.
			if(processed){
				Intent intent =new Intent();
				intent.putExtra("NBBM", innerCode);
				intent.putExtra("BMMC", depName);
				intent.putExtra("DXNM", dxnm);
		    	intent.setClass(this, Submit_One_Activity.class);
		    	// The request code is the layout id, which onActivityResult switches on.
		    	startActivityForResult(intent, R.layout.submit_one);
			}

		}
		else{
			RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			main_menu_layout.setVisibility(View.GONE);
		}
	 	// Reached on every path, so updateButtons is also what ends the loading dialog.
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
		// Result code 20 means success and 21 means failure; other codes, such as a cancel, only
		// reach super.
		switch(requestCode)
		{
		case R.layout.doc_deal:
			if (resultCode == 20) {
				showToast("处理成功！");
				// Set before the reload, so updateButtons can continue into the submit chain once
				// the status is refreshed.
				processed = true;
				RelativeLayout main_menu_layout = (RelativeLayout) findViewById(R.id.layout_topmen);
				main_menu_layout.setVisibility(View.GONE);
		        this.readIntent();
			}
			else if(resultCode == 21){
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		case R.layout.submit_one:
			switch(resultCode){
			case 20:
				Log.i("moa","-----------submitone:"+StringConstants.firstValue);
				Intent intent =new Intent();
				// The next state is read from the static StringConstants.firstValue; the returned
				// Intent data is never used.
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				intent.putExtra("BMMC", depName);
				intent.putExtra("NBBM", innerCode);
		    	intent.setClass(DZYX_InfoActivity.this, Submit_Two_Activity.class);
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
			// Cleared whatever the second submit screen returned, so the automatic chain runs at
			// most once per successful handling.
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
	 * Re-reads the launch intent, so every call reloads the same record; extras that are absent
	 * become null, while category keeps "all" without dbfl.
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
		
		// Loading starts only after the identifiers above are set.
		loadBaseInfo();

		
	}
	
	private void loadBaseInfo() {
		new DzyxLoadInfoThread(this).start();
	}
	
	/**
	 * Filled before bindDetails; indexes 1 to 6 are read, so it needs at least seven entries, and
	 * index 0 is not displayed.
	 */
	String[] details;

	/**
	 * Touches views and must run on the UI thread. Unlike the other info screen, values are shown
	 * exactly as received, with no date handling.
	 */
	final void bindDetails(){
		this.sourceText = (TextView) findViewById(R.id.txtFBDW);
		this.yearText = (TextView) findViewById(R.id.txtND);
		this.titleText = (TextView) findViewById(R.id.txtWJBT);
		this.issueText = (TextView) findViewById(R.id.txtZKH);
		this.journalText = (TextView) findViewById(R.id.txtQKH);
		this.commentText = (TextView) findViewById(R.id.txtBZXX);
		
		sourceText.setText(details[1]);
		yearText.setText(details[2]);
		titleText.setText(details[3]);
		issueText.setText(details[4]);
		journalText.setText(details[5]);
		commentText.setText(details[6]);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The empty-string check comes first, but "".equals is null-safe, so a null login code is
		// still caught and redirected.
		if("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode()==null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) { 
			startActivity(new Intent(this, LoginActivity.class));
	    	finish();
	    } else {
		
		mContext = this;
	    setContentView(R.layout.dianziyixun);
		// Both buttons are looked up before readIntent so that updateButtons can use them.
		menuBtn = (Button) findViewById(R.id.BtnOperation);
		hide = (Button) findViewById(R.id.BtnOperation_submit);
		
		// 等待效果
		progressDialog = ProgressDialog.show(DZYX_InfoActivity.this, "请稍候","正在连接服务器...", true, true); 
		
		// The progress dialog stays up while the record loads; updateButtons dismisses it.
		readIntent();
	    }
	}
}
