/*
 * Shows one managed record and drives its approval chain. onCreate checks the login code, opens a
 * progress dialog and calls readIntent, which reads the launch extras and starts
 * ZzglLoadDetailThread. bindViews and updateButtons then use the package-visible detailFields and
 * status. When field 10 equals 办结, bindViews hides three table rows. Replies from the doc_deal,
 * submit_one and submit_two screens, keyed by layout ids, arrive in onActivityResult. A successful
 * doc_deal sets submitted, so the next updateButtons with status 1100 moves straight on to
 * Submit_One_Activity. Once submit_two returns, the flag is cleared and the record is reloaded.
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
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

public class ZZGL_InfoActivity extends Activity{
	
	 private static final String[]decisionOptions={"同意通过","返回修改","否决废弃"};
	 
	 Button operationButton, submitButton;//处理, 选方式 
	 TextView titleView;
	 TextView docTitleView ;//文件标题
	 TextView applyUnitView ;
	 TextView contactView ;
	 TextView phoneView ;
	 TextView reviewOpinionView ;
	 TextView approvalView ;
	 TextView leaderOpinionView ;
	 TextView remarksView ;
	 TextView serialNoView;
	 
	 /**
	  * Filled outside this class; bindViews reads entries 1 to 11, so it needs at least twelve
	  * entries.
	  */
	 String[] detailFields;
	 
	 ProgressDialog progressDialog;
	 
	 /**
	  * Only replaced when the launch intent carries dbfl.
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
	  * Links the step screens: set by a doc_deal result of 20, read by updateButtons, and reset
	  * after submit_two whatever its result.
	  */
	 private boolean submitted = false; //选择完部门后提交
	 
	 /**
	  * These four objects are created with the activity during construction. The plain Handler is
	  * bound to the looper of the creating thread.
	  */
	 final Handler handler = new Handler();
	 final Runnable refreshTask = new ZzglRefreshRunnable(ZZGL_InfoActivity.this);
	 Handler messageHandler = new ZzglMessageHandler(ZZGL_InfoActivity.this);
	
	 
	 final Runnable loadTask = new ZzglErrorRunnable(ZZGL_InfoActivity.this);
	
	 void updateDeptName(String compId){
	 
	 }	 

	 final void startUpdateThread() {
		 new ZzglUpdateThread(ZZGL_InfoActivity.this).start();
	 }
	 
	 final void startSubmitThread() {
		 new ZzglLoadStatusThread(ZZGL_InfoActivity.this).start();
	}
	 
	/**
	 * Rereads the same launching intent on every call, so each call after a step fetches the
	 * record again with unchanged keys. It needs progressDialog to exist already, which onCreate
	 * guarantees by creating it before the first call.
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
		 
		 // 更新页面
		 // The dialog stays up while the load thread runs; updateButtons dismisses it.
		 progressDialog.show();
		 fetchDetails();
	 }
	 
	 
	private void fetchDetails() {
		 new ZzglLoadDetailThread(ZZGL_InfoActivity.this).start();
	}	 
	 
	/**
	 * Must run on the UI thread after detailFields is filled, because it looks up and writes
	 * views.
	 */
	final void bindViews() {
		 titleView = (TextView)findViewById(R.id.txtYZMC);
		 docTitleView = (TextView)findViewById(R.id.txtWJBT);
		 applyUnitView = (TextView)findViewById(R.id.txtSQDW);
		 contactView = (TextView)findViewById(R.id.txtLXR);
		 phoneView = (TextView)findViewById(R.id.txtLXDH);
		 reviewOpinionView = (TextView)findViewById(R.id.txtSHYJ);
		 approvalView = (TextView)findViewById(R.id.txtHGYJ);
		 leaderOpinionView = (TextView)findViewById(R.id.txtLDYJ);
		 remarksView = (TextView)findViewById(R.id.txtBZXX);
		 serialNoView = (TextView)findViewById(R.id.txtDBXBSH);
		 
		 //若为办结，则隐藏三栏
		 if(detailFields[10].equals("办结")){
			 
			 TableRow t1 = (TableRow) findViewById(R.id.t1);
			 TableRow t2 = (TableRow) findViewById(R.id.t2);
			 TableRow t3 = (TableRow) findViewById(R.id.t3);
			 t1.setVisibility(View.GONE);
			 t2.setVisibility(View.GONE);
			 t3.setVisibility(View.GONE);
		 }
		 
		 titleView.setText(detailFields[1]);
		 docTitleView.setText(detailFields[2]);
		 applyUnitView.setText(detailFields[3]);
		 
		 contactView.setText(detailFields[4]);
		 phoneView.setText(detailFields[5]);
		 // Splits the opinion texts before each " 时间", for example "A 时间B" shows as "A" and then
		 // "时间B" on a new line.
		 reviewOpinionView.setText(detailFields[6].replace(" 时间", "\r\n时间"));
		 approvalView.setText(detailFields[7].replace(" 时间", "\r\n时间"));
		 leaderOpinionView.setText(detailFields[8].replace(" 时间", "\r\n时间"));
		 remarksView.setText(detailFields[9]);
		 serialNoView.setText(detailFields[11]);
	}
	

	/**
	 * status 0011 shows only operationButton, 1100 shows only submitButton, and anything else,
	 * including the starting empty string, hides layout_topmen. The progress dialog is dismissed
	 * in all three cases.
	 */
	protected void updateButtons() {
		 	
		// 第一步，更新按钮
		 if (status.equalsIgnoreCase("0011")) {			 
			 ((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			 operationButton.setVisibility(View.VISIBLE);
			 submitButton.setVisibility(View.GONE);
			 
			 operationButton.setOnClickListener(new ZzglDocDealClickListener(ZZGL_InfoActivity.this));
			 

		} else if (status.equalsIgnoreCase("1100")) {
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			//注册提交按钮的监听事件，弹出序号
			submitButton.setOnClickListener(new ZzglSubmitClickListener(ZZGL_InfoActivity.this));
			//序号弹出选择，点确定后，运行备注界面
			if(submitted){
				Intent intent = new Intent();
				intent.putExtra("NBBM",internalCode);
				intent.putExtra("BMMC",deptName);
				intent.putExtra("DXNM",itemName);
				intent.setClass(ZZGL_InfoActivity.this, Submit_One_Activity.class);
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
	 * Request codes are layout ids. Result 20 is handled as success and 21 as failure, and other
	 * codes only fall through to the superclass call.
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
				// Forwards the static StringConstants.firstValue, which the submit_one step leaves
				// there, rather than any data in the returned intent.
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
	    	// Reset before reloading so the next updateButtons does not start the submit_one step
	    	// again.
	    	submitted = false;
	    	readIntent();//动作结束后刷新
	    break;		
		}
	    super.onActivityResult(requestCode, resultCode, intent);
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// A null, empty or constant-matching login code sends the user to LoginActivity and
		// finishes this screen before any layout is set.
		if(LoginServices.getNbbmCode()!=null&&!"".equals(LoginServices.getNbbmCode())
				&&!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()) )
		{
			context = this;
	        setContentView(R.layout.zhangzhengguanli);
		 
			 operationButton = (Button)findViewById(R.id.BtnOperation);
			 submitButton = (Button)findViewById(R.id.BtnOperation_submit);
			  
			 // Has to exist before readIntent runs, since readIntent calls show on it.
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
