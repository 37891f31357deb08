/*
 * Shows one item's detail record and walks it through an approval chain. onCreate checks the login
 * code, inflates the layout and opens a progress dialog. readIntent then copies the launch extras
 * into fields and starts ZydhLoadDetailThread. The worker, handler and listener objects all
 * receive this activity, while bindViews and updateButtons read the package-visible detailFields
 * and status. Each step is started with startActivityForResult using a layout id as its request
 * code (doc_deal, then submit_one, then submit_two), and onActivityResult reloads the record
 * through readIntent after a step ends.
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

public class ZYDH_InfoActivity extends Activity{

	/**
	 * handler, refreshTask, messageHandler and loadTask are built with the activity itself; a
	 * Handler made with no arguments is bound to the looper of the thread that creates the
	 * activity.
	 */
	final Handler handler = new Handler();
	final Runnable refreshTask = new RefreshRunnableTwo(this);
	
	 private static final String[]decisionOptions={"同意通过","返回修改","否决废弃"};
	 
	 Button operationButton, submitButton;//处理, 选方式 
	 TextView leaderPhoneView;//领导号码
	 TextView leaderNameView;//领导姓名
	 TextView unitNameView ;//单位名称
	 TextView subjectView ;//问题摘要
	 TextView internalOpinionView ;//内部意见
	 TextView approvalOpinionView ;//批示意见
	 TextView resultView ;//处理结果
	 TextView remarksView ;//备注摘要
	 
	 /**
	  * Filled outside this class; bindViews reads entries 1 to 8, so it needs at least nine
	  * entries, and entry 0 is not shown.
	  */
	 String[] detailFields;
	 
	 ProgressDialog progressDialog;
	 
	 /**
	  * Keeps "all" when the launch intent has no dbfl extra.
	  */
	 String category = "all";
	 
	 Context context;
	 Intent intent;
	 String userNumber = null;
	 String internalCode = "";
	 String pendingValue = "";

	 String status = "";
	 String deptName = "";
	 String itemName ="";	//项目名
	 
	 /**
	  * Set when doc_deal returns 20 and cleared once submit_two returns; while it is set,
	  * updateButtons with status 1100 opens Submit_One_Activity by itself.
	  */
	 private boolean submitted = false; //选择完部门后提交
	 
	 Handler messageHandler = new InfoHandlerThree(ZYDH_InfoActivity.this);
	 
	 final Runnable loadTask = new ShowErrorRunnableThree(ZYDH_InfoActivity.this);
	 
	 
	 private void updateDeptName(String compId){
	 	}	 
	 
	 final void startUpdateThread() {
		 new UpdateThreadThree(ZYDH_InfoActivity.this).start();
	 }
	 
	 final void startSubmitThread() {
		 new ZydhLoadStatusThread(ZYDH_InfoActivity.this).start();
	}
	 
	/**
	 * Runs from onCreate and again after each finished step. getIntent returns the launching
	 * intent every time, so the same extras are reread and the record is fetched anew.
	 * progressDialog must already exist here, which onCreate ensures by creating it first.
	 */
	private void readIntent(){
		 intent = getIntent();
		 userNumber = intent.getStringExtra("uno");
		 internalCode = intent.getStringExtra("NBBM");
		 itemName = intent.getStringExtra("DXNM");
		 deptName = intent.getStringExtra("BMMC");
		 
		 Log.i("moa","ZYDH:---------------"+itemName+","+internalCode+","+deptName+",,"+
				 userNumber);
		 
		 if(intent.hasExtra("dbfl")){
			 category = intent.getStringExtra("dbfl");
		 }
		 updateDeptName(deptName);
		 
		 // Shown while the load thread runs. updateButtons
		 // dismisses it later.
		 progressDialog.show();

		 // 更新数据
		 fetchDetails();
	 }
	 
	 
	private void fetchDetails() {
		 new ZydhLoadDetailThread(ZYDH_InfoActivity.this).start();
	}	 
	 
	/**
	 * Touches views, so it must run on the UI thread and only after detailFields has been filled.
	 */
	final void bindViews() {
		 leaderPhoneView = (TextView)findViewById(R.id.txtLDHM);
		 leaderNameView = (TextView)findViewById(R.id.txtLDXM);
		 unitNameView = (TextView)findViewById(R.id.txtDWMC);
		 subjectView = (TextView)findViewById(R.id.txtWTZY);
		 internalOpinionView = (TextView)findViewById(R.id.txtNBYJ);
		 approvalOpinionView = (TextView)findViewById(R.id.txtPSYJ);
		 resultView = (TextView)findViewById(R.id.txtCLJG);
		 remarksView = (TextView)findViewById(R.id.txtBZXX);
		 
		 leaderPhoneView.setText(detailFields[1]);
		 leaderNameView.setText(detailFields[2]);
		 unitNameView.setText(detailFields[3]);
		 subjectView.setText(detailFields[4]);
		 
		 // Puts each " 时间" on a new line: "A 时间B" becomes "A", then "时间B" on the next line, so
		 // every time stamp starts its own row.
		 internalOpinionView.setText(detailFields[5].replace(" 时间", "\r\n时间"));
		 approvalOpinionView.setText(detailFields[6].replace(" 时间", "\r\n时间"));
		 
		 resultView.setText(detailFields[7]);
		 remarksView.setText(detailFields[8]);

	}
	

	/**
	 * Picks the top bar from status. 0011 shows only the processing button, 1100 shows only the
	 * submit button, and any other value, including the initial empty string, hides the bar. Every
	 * branch ends by dismissing the progress dialog.
	 */
	protected void updateButtons() {
		 	
		// 第一步，更新按钮
		 if (status.equalsIgnoreCase("0011")) {			 
			 ((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			 operationButton.setVisibility(View.VISIBLE);
			 submitButton.setVisibility(View.GONE);
			 operationButton.setOnClickListener(new ZydhDocDealClickListener(ZYDH_InfoActivity.this));
			 

		} else if (status.equalsIgnoreCase("1100")) {
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			//注册提交按钮的监听事件，弹出序号
			submitButton.setOnClickListener(new ZydhSubmitClickListener(ZYDH_InfoActivity.this));
			//序号弹出选择，点确定后，运行备注界面
			if(submitted){
				Intent intent = new Intent();
				intent.putExtra("NBBM",internalCode);
				intent.putExtra("BMMC",deptName);
				intent.putExtra("DXNM",itemName);
				intent.setClass(ZYDH_InfoActivity.this, Submit_One_Activity.class);
				// The layout id is the request code, which is how onActivityResult matches the
				// reply to its submit_one case.
				startActivityForResult(intent, R.layout.submit_one);
			}

		} else {
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
		}
		//终止读取提示
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
	} 
	
	
	void showToast(CharSequence textSequence){
		Toast.makeText(this, textSequence, Toast.LENGTH_SHORT).show();	
	}
	
	
	/**
	 * For every step, result 20 counts as success and 21 as failure; other codes produce no toast,
	 * and unknown request codes go straight to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {

		// 第一步，选完序号后返回父Activity
		// 第二步，选完部门后返回父Activity
		switch(requestCode){
	    case R.layout.doc_deal://选择列表
	    	if (resultCode == 20) {
	    		submitted = true;	    		
				showToast("处理成功！");
				readIntent();
			}else if(resultCode == 21){
				showToast("处理失败，请稍候再试或联系管理员！");
			} 
	    	break;
	    	
	    case R.layout.submit_one://序号
	    	//填过序号后，选部门，然后提交
	    	if (resultCode == 20) {
	    		Log.i("moa", "-----------submitone:" +StringConstants.firstValue);
				Intent intent2 = new Intent();
				// The value picked in Submit_One_Activity is read from the static
				// StringConstants.firstValue, not from the returned intent.
				intent2.putExtra("choicedstateNbbm", StringConstants.firstValue);				
				intent2.putExtra("BMMC",deptName);
				intent2.putExtra("NBBM",internalCode);
				intent2.setClass(this, Submit_Two_Activity.class);
				startActivityForResult(intent2, R.layout.submit_two);
			}  
	    	break;
	    case R.layout.submit_two://部门
	    	//填完意见、部门后，提示结果
	    	switch(resultCode){
	    	case 20 : showToast("操作成功！");break;
	    	case 21 : showToast("提交失败！");break;
	    	}	    	
	    	// Cleared before the reload so that updateButtons does not reopen Submit_One_Activity,
	    	// whatever submit_two returned.
	    	submitted = false;
	    	readIntent();//动作结束后刷新
	    break;		
		}
	    super.onActivityResult(requestCode, resultCode, intent);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only a non-null code that is neither empty nor the listed constant lets the screen load.
		// Otherwise the user is sent to LoginActivity and this activity finishes.
		if(LoginServices.getNbbmCode()!=null&&!LoginServices.getNbbmCode().equals("")
				&&!LoginServices.getNbbmCode().equals("00000-000-0000-0000-000") )
		{
			context = this;
	        setContentView(R.layout.zhongyaodianhua);
		 
			 operationButton = (Button)findViewById(R.id.BtnOperation);
			 submitButton = (Button)findViewById(R.id.BtnOperation_submit);
			  
			 // Created before readIntent, which calls show on it again.
			 progressDialog = ProgressDialog.show(this, "请稍候",
					 "正在连接服务器...", true, true);
		
			// 读取意图
			readIntent();
		}else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	 
	}

}
