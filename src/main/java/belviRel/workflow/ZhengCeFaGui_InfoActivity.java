/*
 * Shows one policy record in read-only fields. onCreate checks the login code, opens a progress
 * dialog and calls readIntent. readIntent reads the launch extras, shows the title from the intent
 * at once and starts ZhengCeFaGuiLoadThread; detailFields is then placed on screen by bindViews. A
 * doc_deal reply of 20 shows a success toast and reloads the record the same way.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import belviRel.services.LoginServices;

/**
 * 
 * 政策法规
 *
 */
public class ZhengCeFaGui_InfoActivity extends Activity {
	
	private static final String[]decisionOptions={"同意通过","返回修改","否决废弃"};
	 
	 Button operationButton;
	 TextView unitNameView;
	 TextView deadlineView;
	 TextView docTitleView;
	 TextView contactView;
	 TextView phoneView;
	 TextView replyView;
	 TextView remarksView;
	 
	 /**
	  * Filled outside this class; bindViews reads entries 1 to 7, so it needs at least eight
	  * entries.
	  */
	 String[] detailFields;
	 
	 ProgressDialog progressDialog;
	 
	 String category = "all";
	 
	 Context context;
	 Intent intent;
	 String userNumber = null;
	 String internalCode = "";
	 String docTitle = "";

	 /**
	  * Starts as 0000; nothing in this class reads it.
	  */
	 String status = "0000";
	 String deptName = "";
	 
	 final Handler handler = new Handler();
	 
	 final Runnable refreshTask = new ZhengCeFaGuiInfoRefreshRunnable(
			 ZhengCeFaGui_InfoActivity.this);
	 
	 Handler messageHandler = new ZhengCeFaGuiInfoHandler(
			 ZhengCeFaGui_InfoActivity.this);
	 final Runnable loadTask = new ZhengCeFaGuiErrorRunnable(
			 ZhengCeFaGui_InfoActivity.this);
	 
	 
	// 启动加载线程
	 final void startUpdateThread() {
		 ZhengCeFaGuiUpdateThread updateThread = new ZhengCeFaGuiUpdateThread(
				 ZhengCeFaGui_InfoActivity.this);

		 updateThread.start();
	 }
	 
	// 启动提交线程
	 final void startSubmitThread() {
			ZhengCeFaGuiInfoStatusThread submitThread = new ZhengCeFaGuiInfoStatusThread(
					ZhengCeFaGui_InfoActivity.this);
			submitThread.start();
	}
	 
	 
	 /**
	  * Can run again after doc_deal succeeds, and each call rereads the launching intent's extras.
	  * The title from WJBT appears before loading, and bindViews later replaces it with
	  * detailFields[3]. The dialog is dismissed right after the load thread starts, not when it
	  * finishes.
	  */
	 private void readIntent(){
		 // 读取意图
		 intent = getIntent();
		 userNumber = intent.getStringExtra("uno");
		 internalCode = intent.getStringExtra("NBBM");
		 deptName = intent.getStringExtra("BMMC");
		 if(intent.hasExtra("dbfl")){
			 category = intent.getStringExtra("dbfl");
		 }
		 //更新文件标题
		 docTitleView = (TextView) findViewById(R.id.txtWJBT);
		 docTitle = intent.getStringExtra("WJBT");
		 docTitleView.setText(docTitle);
		 
		 fetchDetails();
		 
		 progressDialog.dismiss();
	 }
	 
	 
	private void fetchDetails() {
		ZhengCeFaGuiLoadThread loadThread = new ZhengCeFaGuiLoadThread(ZhengCeFaGui_InfoActivity.this);

		loadThread.start();
	}	 
	 
	/**
	 * Must run on the UI thread once detailFields holds the loaded record.
	 */
	final void bindViews() {
		 unitNameView = (TextView) findViewById(R.id.txtDWMC);
		 deadlineView = (TextView) findViewById(R.id.txtQCSJ);
		 docTitleView = (TextView) findViewById(R.id.txtWJBT);
		 contactView = (TextView) findViewById(R.id.txtLXR);
		 phoneView = (TextView) findViewById(R.id.txtLXDH);
		 replyView = (TextView) findViewById(R.id.txtHFNR);
		 remarksView = (TextView) findViewById(R.id.txtBZXX);
		 
		 unitNameView.setText(detailFields[1]);
		 deadlineView.setText(detailFields[2]);
		 docTitleView.setText(detailFields[3]);
		 contactView.setText(detailFields[4]);
		 phoneView.setText(detailFields[5]);
		 replyView.setText(detailFields[6]);
		 remarksView.setText(detailFields[7]);

	}
	
	//提示Toast
	void showToast(CharSequence textSequence){
		Toast.makeText(this, textSequence, Toast.LENGTH_SHORT).show();	
	}
	//返回动作
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	    // Only the doc_deal request code is handled: 20 shows success and reloads, 21 shows
	    // failure, and any other reply passes straight to the superclass.
	    switch(requestCode){
	    case R.layout.doc_deal:
	    	if (resultCode == 20) {
	  
				showToast("处理成功！");
				readIntent();
			}else if(resultCode == 21){
				showToast("处理失败，请稍候再试或联系管理员！");
			} 
	    	break;

	    }
	    super.onActivityResult(requestCode, resultCode, intent);
	    }
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a non-empty code that differs from the listed constant, the user goes to
		// LoginActivity and this activity finishes.
		if(LoginServices.getNbbmCode()!=null&&!"".equals(LoginServices.getNbbmCode())
				&&!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()) )
		{
			context = this;
	        setContentView(R.layout.zhengcegagui);
		 
			 operationButton = (Button)findViewById(R.id.BtnOperation);
			  
			 // Must be created before readIntent, which dismisses it.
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
