/*
 * Displays one document record in seven TextViews and offers the handling or submit step that its
 * workflow state code allows. onCreate checks the login code, sets the layout, finds the two
 * buttons and shows a progress dialog. readIntent then reads uno, NBBM as internalCode, DXNM,
 * BMMC, dbfl and WJBT, and starts BgzlFetchDetailThread. bindViews copies detailFields into the
 * views, and refreshButtons shows the button that fits state and dismisses the dialog.
 * onActivityResult passes from the first submit screen to the second. It reloads the record
 * through readIntent after a successful handling step or after any return from the second screen.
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

public class BGZL_InfoActivity extends Activity {

	/**
	 * 进度条        
	 */
	ProgressDialog progressDialog;
	
	/**
	 * bindViews reads indexes 1 to 7, so the array needs at least eight entries; index 0 is not
	 * shown.
	 */
	String[] detailFields;
    
	/**
	 * 文件编码
	 */
	TextView txtWJBM;
	
	
	/**
	 * 时效日期
	 */
	TextView txtSXRQ;
	
	
	/**
	 * 来源单位
	 */
	TextView txtLYDW;
	
	
	/**
	 * 文件类别
	 */
	TextView txtWJLB;
	
	
	/**
	 * 文件标题
	 */
	TextView txtWJBT;
	
	
	/**
	 * 文件内容
	 */
	TextView txtWJNR;
	
	
	/**
	 * 备注信息
	 */
	TextView txtBZXX;
	
	// 定义组件	
	Button BtnOperation;//处理
	Button BtnOperation_submit;//发往
	
	Intent intent;
	Context context;

	String dbType = "all";
	String unitNo = null;
	/**
	 * Holds the NBBM extra and goes out as NBBM to both submit screens.
	 */
	String internalCode = "";
	String DXNM = "";//缺省，相当于所选择表的代号
	/**
	 * Holds the WJBT extra. The title view is filled from detailFields[5] in bindViews, not from
	 * this field.
	 */
	String fileTitle="";
	/**
	 * 0000 matches neither 0011 nor 1100, so refreshButtons hides the top bar until the state is
	 * replaced.
	 */
	String state="0000";//流程状态码
	String BMMC="";
	
	
	/**
	 * True only between a successful handling result and the second submit screen's return. While
	 * it is true, a 1100 state opens the first submit screen on the next refresh.
	 */
	private boolean isSubmit = false;
   
	final Handler handler = new Handler();
	
	//刷新选择的所有项目 ,启动新任务
    final Runnable refreshRunnable = new BGZLRefreshTask(this);       

    Handler messageHandler = new BGZLMessageHandler(this);

    final Runnable stateRefreshRunnable = new BgzlFailureTask(this);

	final void loadDetail()
	{
		new BgzlUpdateStatusThread(this).start();
     }
	
	
	
	final void loadAttachment()
	{
     	  new BgzlFetchDateThread(this).start();
     }
	   
	    /**
	     * Ignores str and always shows the same fixed title. readIntent calls it, so the layout
	     * must already be set.
	     */
	    void setTitleText(String str)
    	{
    			TextView dispTitle = (TextView)findViewById(R.id.TxtTitle);
    			dispTitle.setText("学校文件管理 ");

    	  }
	
	   
	   /**
	    * 读传递的动态
	    */
	   private void readIntent()
	   {
		     // Each call rereads the same extras and fetches the detail again, so it also serves
		     // as the reload after a result.
		     intent=getIntent();
			 unitNo= intent.getStringExtra("uno");
			 
			//拟办编码
			 internalCode = intent.getStringExtra("NBBM");
			//点线面-及表名
			 DXNM = intent.getStringExtra("DXNM");
			 
			 BMMC= intent.getStringExtra("BMMC");
			 if(intent.hasExtra("dbfl")==true)
					dbType= intent.getStringExtra("dbfl");
			 
			 txtWJBT = (TextView)findViewById(R.id.txtWJBT);
			 fileTitle= intent.getStringExtra("WJBT");		
			 
		    setTitleText(BMMC);
		    		    
		    //提取详细内容
		    fetchDetail();
		    
		    
	   }
	   
	   
	   /**
	    * 下载内容
	    */
	   private void fetchDetail()
	   {
			new BgzlFetchDetailThread(this).start();
	   }
	   
    
		/**
		 * 将字段展开到TextView
		 */
	   final void  bindViews()
	   {
		   txtWJBM = (TextView)findViewById(R.id.txtWJBM);	 			
			   txtSXRQ = (TextView)findViewById(R.id.txtSXRQ);			    
			   txtLYDW = (TextView)findViewById(R.id.txtLYDW);									
				txtWJLB = (TextView)findViewById(R.id.txtWJLB);			
					txtWJBT = (TextView)findViewById(R.id.txtWJBT);					   				
					   txtWJNR = (TextView)findViewById(R.id.txtWJNR);					   				   				
								    									
						   txtBZXX = (TextView)findViewById(R.id.txtBZXX);								   			  			  			 	   		 	
					   	
						// Index 1 goes to txtWJBM, and so on in order up to index 7 in txtBZXX.
						txtWJBM.setText(detailFields[1]);	
						txtSXRQ.setText(detailFields[2]);
						txtLYDW.setText(detailFields[3]);
						
						
						txtWJLB.setText(detailFields[4]);
						txtWJBT.setText(detailFields[5]);
						txtWJNR.setText(detailFields[6]);
						txtBZXX.setText(detailFields[7]);
	   }
	   
	   //拟办意见-的缺省选择对象
	   private static final String[] m={"同意通过","返回修改","否决废弃"};
	   
	protected void refreshButtons(){		
		// 0011 shows only the handling button and 1100 only the submit button; any other code
		// hides the top bar.
		if(state.equalsIgnoreCase("0011")==true){
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);			
			BtnOperation.setVisibility(View.VISIBLE);
			BtnOperation_submit.setVisibility(View.GONE);
			//绑定处理事件
			BtnOperation.setOnClickListener(new DocDealClickListener (this));	
		}else if (state.equalsIgnoreCase("1100")==true){	
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			
			BtnOperation.setVisibility(View.GONE);
			BtnOperation_submit.setVisibility(View.VISIBLE);
			BtnOperation_submit.setOnClickListener( new SubmitOneClickListener(this));
			if (isSubmit) {
				Intent submit_one_intent = new Intent();
				submit_one_intent.putExtra("NBBM", internalCode);
				submit_one_intent.putExtra("BMMC", BMMC);
				submit_one_intent.putExtra("DXNM", DXNM);
				submit_one_intent.setClass(this, Submit_One_Activity.class);
				startActivityForResult(submit_one_intent,
						R.layout.submit_one);
			}
			
		}else {
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
		}
		// Runs on every branch, closing the dialog from onCreate once the buttons match the state.
		if(progressDialog!=null)progressDialog.dismiss();
	}
	
	void showToast(CharSequence str) {
		// 定义个气泡提示
		Toast.makeText(BGZL_InfoActivity.this, str, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String errMsg;
		
		// Request codes are layout ids. 20 is read as success and 21 as failure, and other results
		// are ignored except on return from submit_two.
		switch (requestCode) {
		case R.layout.doc_deal:
			if (resultCode == 20) {						
				errMsg = "处理成功！";
				showToast(errMsg);
				// Setting this makes the next refresh open the first submit screen if the state is
				// 1100. The top bar is hidden while the record reloads, and refreshButtons shows
				// it again when the new state calls for it.
				isSubmit = true;
				((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
				readIntent();


			} else if (resultCode == 21) {
				errMsg = "处理失败，请稍候再试或联系管理员！";
				showToast(errMsg);
			}
			break;
		case R.layout.submit_one:
			if (resultCode == 20) {		
				
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
				// The first screen's choice comes from StringConstants.firstValue and goes on as
				// choicedstateNbbm, with no DXNM extra.
				Intent submit_two_initent = new Intent();
				submit_two_initent.putExtra("choicedstateNbbm",
						 StringConstants.firstValue);// 选择的最终的部门选择 --only one
				submit_two_initent.putExtra("BMMC", BMMC);
				submit_two_initent.putExtra("NBBM", internalCode);
				submit_two_initent.setClass(this, Submit_Two_Activity.class);
				startActivityForResult(submit_two_initent,
						R.layout.submit_two);
			}

            break;
		case R.layout.submit_two:
			switch (resultCode) {
			case 20:
				errMsg = "操作成功！";
				showToast(errMsg);
				break;
			case 21:
				errMsg = "提交失败！";
				showToast(errMsg);
				break;
			default:
				break;
			}
			// Runs for every result from the second screen, so a failed or cancelled submit also
			// ends the automatic chain and reloads.
			isSubmit = false;
			readIntent();
			break;
			
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	  
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// An empty or null login code, or one equal to the fixed literal, opens LoginActivity and
		// finishes without setting a layout.
		if ("".equals(LoginServices.getNbbmCode())|| LoginServices.getNbbmCode() == null|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			// 返回登录界面
			Intent loginIntent = new Intent();
			loginIntent.setClass(this, LoginActivity.class);
			this.startActivity(loginIntent);
			this.finish();
		} else {
			this.setContentView(R.layout.bangongziliao);
			
		//按钮的注册
			BtnOperation = (Button) findViewById(R.id.BtnOperation);
			BtnOperation_submit = (Button) findViewById(R.id.BtnOperation_submit);
			
			// 加进度条，表示正在读
		    progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
				true, true);

		      // The dialog is already showing here, and refreshButtons dismisses it after the load.
		      readIntent();
		}
	}
	 
}
