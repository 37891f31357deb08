/*
 * Shows one detail record in twelve text views and lets the user deal with it and then submit it.
 * onCreate checks the login code, inflates the layout, shows a cancelable progress dialog and
 * calls readIntentAndLoad. That method copies the launching extras, logs them and starts a loader
 * thread given this activity. bindViews writes the shared details array into the views, and
 * updateButtons sets the action bar from state and closes the dialog. Child screens started with
 * layout ids as request codes return results that move the deal-then-submit chain forward through
 * the submitPending flag.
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

public class DHZX_InfoActivity extends Activity{
	TextView caseNoView=null;
	TextView consultantView=null;	//咨询人员
	TextView consultantNameView=null;	//咨询人名字
	TextView phoneView=null;		//咨询人电话
	TextView questionTypeView=null;	//问题类型
	TextView businessTypeView=null;			//业务类别
	TextView acceptTimeView=null;		//受理时间
	TextView replyContentView=null;	//答疑内容
	TextView internalOpinionView=null;		//内部意见
	TextView reviewOpinionView=null;		//审核意见
	TextView resultView=null;	//处理结果
	TextView remarksView=null;		//备注信息
	ProgressDialog progressDialog;
	/**
	 * Record fields by position: bindViews reads indexes 1 to 12, so it needs at least 13 non-null
	 * entries, and index 0 is never shown.
	 */
	String[] details;
	Button operationButton,submitButton;

	Intent intent;
	String filterType="all";
	String userNo=null;
	String deptCode="";
	String extraCode="";
	/**
	 * Empty by default, so updateButtons hides the action bar until some other value is set.
	 */
	String state="";  //公文当前状态
	String deptName="";
	String unitCode="";
	/**
	 * Set by a successful deal so that the next updateButtons call in state 1100 opens the first
	 * submit screen; cleared when the second one returns.
	 */
	private boolean submitPending=false;

	/**
	 * Bound to the main thread's looper, because the activity is constructed there.
	 */
	final Handler handler = new Handler();
	/**
	 * Each task and the result handler is built with this activity, which gives their code access
	 * to the fields and methods here.
	 */
	final Runnable refreshTask=new DHZXRefreshRunnable(this);
	Handler uiHandler = new DHZXHandler(this);
	final Runnable finishTask=new DHZXFailureRunnable(this);
	private static final String[] actionLabels = { "同意通过", "返回修改", "否决废弃" };
	Context context=null;


	/**
	 * Empty: the heading keeps whatever the layout defines.
	 */
	void showTitle(String title)
	{
	}

		
	/**
	 * Starts a new worker thread given this activity and returns immediately; loadRecords behaves
	 * the same way.
	 */
	final void loadDetails()
	{
		new DHZXUpdateThread(this).start();
	}

	final void loadRecords()
	{
		new DHZXGetDateThread(this).start();
	}

	/**
	 * Reads the extras of the launching intent each time, so a call after a child returns reloads
	 * the same record with the same codes.
	 */
	private void readIntentAndLoad()
	{
		intent=super.getIntent();

		userNo=intent.getStringExtra("uno");
		deptCode=intent.getStringExtra("NBBM");
		unitCode=intent.getStringExtra("DXNM");
		deptName=intent.getStringExtra("BMMC");
		Log.i("moa","ZYDH:---------------"+unitCode+","+deptCode+","+deptName+",,"+userNo);
		if(intent.hasExtra("dbfl"))
			filterType=intent.getStringExtra("dbfl");//待办类型
		showTitle(deptName);
		loadDocument();

	}

	private void loadDocument()
	{
		new DHZXLoadDetailThread(this).start();
	}
	/**
	 * Must run on the UI thread after details is filled; it looks up all views, then writes
	 * indexes 1 to 12 in order.
	 */
	final void bindViews()
	{
		caseNoView=(TextView)findViewById(R.id.txtJLBH);
		consultantView=(TextView)findViewById(R.id.txtZXRY);
		consultantNameView=(TextView)findViewById(R.id.txtZXRM);
		phoneView=(TextView)findViewById(R.id.txtLXDH);
		questionTypeView=(TextView)findViewById(R.id.txtWTLX);
		businessTypeView=(TextView)findViewById(R.id.txtYWLB);
		acceptTimeView=(TextView)findViewById(R.id.txtSLSJ);
		replyContentView=(TextView)findViewById(R.id.txtFYNR);
		internalOpinionView=(TextView)findViewById(R.id.txtNBYJ);
		reviewOpinionView=(TextView)findViewById(R.id.txtPSYJ);
		resultView=(TextView)findViewById(R.id.txtCLJG);
		remarksView=(TextView)findViewById(R.id.txtBZXX);
		
		caseNoView.setText(details[1]);
		consultantView.setText(details[2]);
		consultantNameView.setText(details[3]);
		phoneView.setText(details[4]);
		questionTypeView.setText(details[5]);
		businessTypeView.setText(details[6]);
		// Keeps only the text before the first space, so a date followed by a time shows just the
		// date; a value with no space is shown whole.
		acceptTimeView.setText(details[7].indexOf(" ")<0?details[7]:details[7].substring(0, details[7].indexOf(" "))); 
		replyContentView.setText(details[8]);
		// Replaces a space followed by 时间 with a line break, dropping the space; a 时间 with no
		// space before it stays on the same line.
		internalOpinionView.setText(details[9].replace(" 时间", "\r\n时间"));
		reviewOpinionView.setText(details[10].replace(" 时间","\r\n时间"));
		resultView.setText(details[11]);
		remarksView.setText(details[12]);
	}

	/**
	 * 0011 shows only the deal button, 1100 shows only the submit button, and any other state
	 * hides the bar; the listener is attached again on each call.
	 */
	protected void updateButtons() {	
		Log.i("moa","-----------submitone:"+state);
		if(state.equalsIgnoreCase("0011"))
		{
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            operationButton.setOnClickListener(new DHZXDocDealClickListener(this));
		}
		else{
			if(state.equalsIgnoreCase("1100")){
				
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
				layout.setVisibility(View.VISIBLE);
				operationButton.setVisibility(View.GONE);
	            submitButton.setVisibility(View.VISIBLE);
	            submitButton.setOnClickListener(new DHZXSubmitClickListener(this));
	            // After a successful deal, opens the first submit screen at once, passing the
	            // department and unit codes.
	            if (submitPending)
	            {
					Intent intent=new Intent();
					intent.putExtra("NBBM",deptCode);
					intent.putExtra("BMMC",deptName);
					intent.putExtra("DXNM", unitCode);
					intent.setClass(this, Submit_One_Activity.class);
					startActivityForResult(intent, R.layout.submit_one);
	            }
			 }
			 else{
				 RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
					layout.setVisibility(View.GONE);
					
			 }
		

		}
		// Closes the loading dialog shown in onCreate, if there is one.
		if(progressDialog!=null)
		progressDialog.dismiss();
	}
	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Request codes are layout ids; children return 20 for success and 21 for failure.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode)
		{
			case R.layout.doc_deal:
			{
				switch (resultCode) {
				case 20:
					// The flag is set before the reload; the bar is left as it is until
					// updateButtons runs again.
					submitPending=true;
					showToast("处理成功！");
					readIntentAndLoad();
					break;
				case 21:
					showToast("处理失败，请稍候再试或联系管理员！");
					break;
				}
				
				break;
			}
			case R.layout.submit_one:
			{
				switch(resultCode)
				{
				case 20:
					// The value in StringConstants.firstValue is forwarded to Submit_Two_Activity
					// as choicedstateNbbm; result 21 ends the chain with no message.
					Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
					Intent intent = new Intent();
					intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
					intent.putExtra("BMMC", deptName);
					intent.putExtra("NBBM", deptCode);
					intent.setClass(DHZX_InfoActivity.this, Submit_Two_Activity.class);
					startActivityForResult(intent, R.layout.submit_two);
					break;
				case 21:
					break;
				}
				break;
			}
			case R.layout.submit_two:
			{
				switch(resultCode)
				{
				case 20:
					
					showToast("操作成功！");
					break;
				case 21:
					showToast("提交失败！");
					break;
				}
				// Cleared for either result so the reload does not reopen the submit chain.
				submitPending=false;
				readIntentAndLoad();
			}
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A login code that is null, empty or exactly 00000-000-0000-0000-000 sends the user to
        // LoginActivity and finishes this screen. The null test runs first, so the equals calls
        // never see null.
        if(LoginServices.getNbbmCode()!=null&&!LoginServices.getNbbmCode().equals("")&&!LoginServices.getNbbmCode().equals("00000-000-0000-0000-000"))
        {
		context=this;
		setContentView(R.layout.dianhuaizixun);
		operationButton =(Button) findViewById(R.id.BtnOperation);
		submitButton=(Button) findViewById(R.id.BtnOperation_submit);
		// The dialog is cancelable with the back key; otherwise updateButtons dismisses it.
		progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",true,true);
		readIntentAndLoad();
        }
        else{
        	Intent intent1 = new Intent(this,LoginActivity.class);
        	this.startActivity(intent1);
        	this.finish();
        	
        }
	}
}
