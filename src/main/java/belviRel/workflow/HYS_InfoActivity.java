/*
 * Shows one meeting-room booking request and runs the deal-then-two-step-submit workflow for it.
 * onCreate checks the login code, sets the layout and the two buttons, opens a cancelable progress
 * dialog and calls loadIntentData, which reads the launch extras, sets a fixed header and starts a
 * HysLoadDetailThread. bindViews copies the shared array data into the form, and updateButtons
 * shows the process or submit button from status and closes the dialog. In onActivityResult, a
 * successful deal sets submitPending and reloads, and a later updateButtons call at status 1100
 * opens Submit_One_Activity. Its success opens Submit_Two_Activity, and that step's result clears
 * the flag and reloads.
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

public class HYS_InfoActivity extends Activity{//“会议室申报处理信息Activity”
	String filterType = "all";
	String userNo = null; //OA登陆用户号
	String itemNo = ""; // NBBM
	String objectNo = "";// DXNM
	/**
	 * Holds the WJBT extra read in loadIntentData.
	 */
	String foreignRequest = ""; 
	/**
	 * "0000" matches neither "0011" nor "1100", so the action bar starts hidden.
	 */
	String status="0000"; // 文档的当前处理状态
	String deptName = ""; // 部门名称
	TextView meetingTime, place, meetingType, title, leaderReview, arrangement,
			remarks, attachment, hostUnit, contactName, contactPhone,
			expectedCount, leaderAttending;
	Button operationButton, submitButton;
	/**
	 * Set by a successful deal; cleared by any step-two result.
	 */
	private boolean submitPending = false;
	ProgressDialog loadingDialog;
	Intent intent;
	Context context;
	/**
	 * bindViews reads entries 1 to 14, dereferencing entries 2 and 12, so those two must not be
	 * null.
	 */
	String[] data;
	private static final String[] options = {"同意通过", "返回修改", "否决废弃" };
	/**
	 * Sets a fixed header; the department argument does not change it.
	 */
	void applyTitle(String deptName) {
		((TextView) findViewById(R.id.TxtTitle)).setText("示范学院会议室申报处理签");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch (requestCode) { // 根据上面发送过去的请求码来区别
	    case R.layout.doc_deal:
	        switch (resultCode) {
	        case 20:
	        	showToast("处理成功！");
	    		// With the flag set, the reload's next updateButtons call at status 1100 launches
	    		// step one.
	    		submitPending=true;//处理后提交标志置为真
	    		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
	    		layout.setVisibility(View.GONE);
	    		this.loadIntentData();
	            break;
	        case 21:
	        	showToast("处理失败，请稍候再试或联系管理员！");
	            break;
	        }
	        break;

	    case R.layout.submit_one:

	        switch (resultCode) {
	        case 20:

	        	Log.i("moa","-----------submitone:"+StringConstants.firstValue);        	
	        	
	    			Intent tt=new Intent();
	    			// The node is read from the static StringConstants.firstValue instead of the
	    			// returned Intent.
	    			tt.putExtra("choicedstateNbbm", StringConstants.firstValue);
	    			tt.putExtra("BMMC", deptName);
	    			tt.putExtra("NBBM", itemNo);// 把所需$NBBM$投入动作传给提交第2步用于记录
	    			tt.setClass(HYS_InfoActivity.this, Submit_Two_Activity.class);
	    			startActivityForResult(tt, R.layout.submit_two);		            
	            break;
	        // submitPending stays true, so step one reopens at the next updateButtons call with
	        // status 1100.
	        case 21:
	            break;

	        }
	        break;
	    case R.layout.submit_two:
	        switch (resultCode) {
	        case 20:
	        	showToast("操作成功！");
	        	break;
	        case 21:
	        	showToast("提交失败！");
	        	break;

	        }	        	        
	        // Runs for every step-two result, so the flag is reset and the form reloaded however
	        // step two ended.
	        submitPending = false;
	        HYS_InfoActivity.this.loadIntentData();
	        break;
	    }
	    super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Constructed on the main thread, so posted runnables run on the UI thread.
	 */
	final Handler handler = new Handler();
	final Runnable refreshTask = new SRefreshTask(this);
	final Runnable postTask = new SFailureTask(this);
	void showToast(CharSequence msg){
		Toast.makeText(HYS_InfoActivity.this, msg, Toast.LENGTH_SHORT).show();
	}

	final void reloadRemote() {
		new HysUpdateThread(this).start();
	}

	final void reloadLocal() {
		new HysFetchCodeThread(this).start();
	}
	/**
	 * Each reload rereads the original launch extras; absent ones become null.
	 */
	private void loadIntentData() {
	    intent = this.getIntent();
	    userNo = intent.getStringExtra("uno");
	    itemNo = intent.getStringExtra("NBBM");
	    objectNo=intent.getStringExtra("DXNM");
	    deptName = intent.getStringExtra("BMMC");
	    if(intent.hasExtra("dbfl"))filterType=intent.getStringExtra("dbfl");
	    title=(TextView)findViewById(R.id.txtWJBT);
	    // Takes WJBT into foreignRequest; the title TextView fetched above is fetched again in
	    // bindViews.
	    foreignRequest= intent.getStringExtra("WJBT");
	    applyTitle(deptName);
	    fetchRecord();
	}

	/**
	 * Every call starts its own HysLoadDetailThread with this activity.
	 */
	private void fetchRecord(){
	    new HysLoadDetailThread(this).start();
	}
	Handler uiHandler = new SInfoHandler(this);
	/**
	 * No rows are hidden and no date is reparsed here; the entries are shown as received, apart
	 * from entries 2 and 12.
	 */
	final void bindViews(){
	    meetingTime = (TextView)findViewById(R.id.txtHYSJ);
	    place = (TextView)findViewById(R.id.txtHYDD);
	    meetingType = (TextView)findViewById(R.id.txtHYLX);
	    hostUnit = (TextView)findViewById(R.id.txtZBDW);
	    contactName = (TextView)findViewById(R.id.txtLXRM);
	    contactPhone = (TextView)findViewById(R.id.txtLXDH);
	    expectedCount = (TextView)findViewById(R.id.txtYJRS);
	    leaderAttending = (TextView)findViewById(R.id.txtCHLD);
	    title = (TextView)findViewById(R.id.txtWJBT);
	    leaderReview = (TextView)findViewById(R.id.txtHWYQ);
	    arrangement = (TextView)findViewById(R.id.txtLDSH);
	    remarks = (TextView)findViewById(R.id.txtAPQK);
	    attachment = (TextView)findViewById(R.id.txtBZXX);
	    // Shows the start value, a dash, then the end value from its first space onward, i.e. its
	    // time part: start + "- 11:00:00". An end value without a space is shown whole.
	    meetingTime.setText(data[1] + "-"+ data[2].substring(Math.max(0, data[2].indexOf(" ")), data[2].length()));
	    place.setText(data[3]);
	    meetingType.setText(data[4]);
	    hostUnit.setText(data[5]);
	    contactName.setText(data[6]);
	    contactPhone.setText(data[7]);
	    expectedCount.setText(data[8]);
	    leaderAttending.setText(data[9]);
	    title.setText(data[10]);
	    leaderReview.setText(data[11]);
	    // Puts each "时间" on a new line, e.g. "同意时间…" becomes "同意" then "时间…".
	    arrangement.setText(data[12].replace("时间", "\r\n时间"));
	    remarks.setText(data[13]);
	    attachment.setText(data[14]);
	}

	/**
	 * "0011" shows the process button, "1100" the submit button, and other values hide the bar; a
	 * new listener replaces the old one on each call.
	 */
	protected void updateButtons() {		
		if (status.equalsIgnoreCase("0011")) {
		    ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
		    operationButton.setVisibility(View.VISIBLE);
		    submitButton.setVisibility(View.GONE);
		    operationButton.setOnClickListener(new HysDocDealClickListener(this));
		} else if (status.equalsIgnoreCase("1100")) {
		    ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
		    operationButton.setVisibility(View.GONE);
		    submitButton.setVisibility(View.VISIBLE);
		    submitButton.setOnClickListener(new HysSubmitClickListener(this));		    
		    // Launches step one only while a successful deal is waiting to be submitted.
		    if (submitPending){
					Intent tt=new Intent();
					tt.putExtra("NBBM", itemNo);
					tt.putExtra("BMMC", deptName);
					tt.putExtra("DXNM", objectNo);// 把所需$NBBM$投入动作传给提交第1步
					tt.setClass(HYS_InfoActivity.this, Submit_One_Activity.class);
					startActivityForResult(tt, R.layout.submit_one);
			    }
		} else {
		    ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
		}
		 // The dialog closes on every branch, so it stays up until the first updateButtons call.
		 if(loadingDialog!=null)loadingDialog.dismiss();
	}



	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
		// A null code passes "".equals and is stopped by the null test that follows.
		if (!"".equals(LoginServices.getNbbmCode())
			&&(LoginServices.getNbbmCode() != null)
			&&(!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))) {
		context = this;
		setContentView(R.layout.huiyishi);

		operationButton = (Button) findViewById(R.id.BtnOperation);
		submitButton = (Button) findViewById(R.id.BtnOperation_submit);

		loadingDialog = ProgressDialog.show(HYS_InfoActivity.this, "请稍候",
		        "正在连接服务器...", true, true);
		this.loadIntentData();

		} else {
			// Without a usable login code the login screen opens and this activity closes.
			startActivity(new Intent(this,LoginActivity.class));
			finish();
		}
	}

	
}
