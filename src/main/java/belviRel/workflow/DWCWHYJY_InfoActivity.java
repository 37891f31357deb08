/*
 * Shows one document record with a fixed heading and lets the user deal with it and then submit
 * it. onCreate checks the login code, inflates the layout, shows a cancelable progress dialog and
 * calls readIntentAndLoad. That method copies the launching extras and starts a loader thread
 * given this activity. bindViews builds the document number, trims the date to yyyy-MM-dd and
 * fills the opinion views from the shared details array, and updateButtons sets the action bar
 * from state and closes the dialog. Results from child screens, keyed by layout ids, run the
 * deal-then-submit chain through the submitPending flag.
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

public class DWCWHYJY_InfoActivity extends Activity{
	
	TextView docNumberView=null;			//发文文号
	TextView titleView=null;		//标题
	TextView staffDeptView=null;	//员工部门
	TextView dateView=null;		//填写日期
	TextView staffNameView=null;		//当前操作人名字
	TextView phoneView=null;	//联系人电话
	TextView remarksView=null;		//备注信息
	TextView reviewOpinionView=null;		//审核意见
	TextView approvalOpinionView=null;		//核稿意见
	TextView leaderInstructionView=null;	//领导签发意见
	ProgressDialog progressDialog;
	/**
	 * Record fields by position: bindViews reads indexes 1 to 12, so it needs at least 13 non-null
	 * entries, and index 0 is never shown.
	 */
	String[] details;
	Button operationButton,submitButton;

	Intent intent;
	Context context;
	String filterType="all";
	String userNo=null;
	String deptCode="";
	String unitCode="";
	String docTitle="";
	/**
	 * Only "0011" and "1100" make updateButtons show the bar; this default hides it.
	 */
	String state="0000";  //公文当前状态默认0000
	String deptName="";
	/**
	 * Set by a successful deal so that the next updateButtons call in state 1100 opens the first
	 * submit screen; cleared when the second submit screen returns.
	 */
	private boolean submitPending=false;

	/**
	 * Bound to the main thread's looper, because the activity is constructed there.
	 */
	final Handler handler = new Handler();
	/**
	 * Each task and the result handler is built with this activity, which gives their code access
	 * to its fields and methods.
	 */
	final Runnable refreshTask=new DWCWRefreshRunnable(this);
	Handler uiHandler = new DWCWHandler(this);
	final Runnable finishTask=new DWCWFailureRunnable(this);


	private static final String[] actionLabels = { "同意通过", "返回修改", "否决废弃" };
			

	/**
	 * Writes a fixed heading; the argument does not change the text.
	 */
	void showTitle(String title)
	{
		TextView letterTypeView=(TextView)findViewById(R.id.TxtTitle); 
		letterTypeView.setText("示例学院党委常委会纪要");
	}

	/**
	 * Starts a new worker thread given this activity and returns without waiting; loadRecords
	 * works the same way.
	 */
	final void loadDetails()
	{
		new DWCWUpdateThread(this).start();
	}

	final void loadRecords()
	{
		new DWCWGetDateThread(this).start();
	}

	/**
	 * Reads the launching intent's extras each time, so a call after a child screen returns
	 * reloads the same record.
	 */
	private void readIntentAndLoad()
	{
		intent=super.getIntent();

		userNo=intent.getStringExtra("uno");
		deptCode=intent.getStringExtra("NBBM");
		unitCode=intent.getStringExtra("DXNM");
		deptName=intent.getStringExtra("BMMC");
		if(intent.hasExtra("dbfl"))
			filterType=intent.getStringExtra("dbfl");//待办类型
		titleView=(TextView)findViewById(R.id.txtWJBT);
		docTitle=intent.getStringExtra("WJBT");
		showTitle(deptName);
		loadDocument();

	}

	private void loadDocument()
	{
		new DwInfoLoadThread(this).start();
	}
	/**
	 * Must run on the UI thread once details is filled.
	 */
	final void bindViews()
	{
		docNumberView=(TextView)findViewById(R.id.txtFWWH);
		titleView=(TextView)findViewById(R.id.txtWJBT);
		staffDeptView=(TextView)findViewById(R.id.txtYGBM);
		dateView=(TextView)findViewById(R.id.txtYGSJ);
		staffNameView=(TextView)findViewById(R.id.txtYGRM);
		phoneView=(TextView)findViewById(R.id.txtLXDH);
		reviewOpinionView=(TextView)findViewById(R.id.txtSHYJ);
		approvalOpinionView=(TextView)findViewById(R.id.txtHGYJ);
		leaderInstructionView=(TextView)findViewById(R.id.txtLDQF);
		remarksView=(TextView)findViewById(R.id.txtBZXX);
		// The document number is the first three fields joined with no separator; for example,
		// parts X, 15 and Y show as X15Y.
		String Year=details[1];
		String number=details[2];
		String fwsz=details[3];
		docNumberView.setText(Year+number+fwsz); 			//拼接可以得到发文文号
		titleView.setText(details[4]);
		staffDeptView.setText(details[5]);
		String create_date=details[6];  //时间追加
		// Slashes become dashes before parsing against the full date-time pattern, so yyyy/M/d
		// H:m:s comes back zero-padded. If the text has no time part, parsing fails and the dashed
		// text is kept as it is.
		create_date = create_date.replaceAll("/", "-");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			create_date=format.format(format.parse(create_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Shows the first ten characters, the yyyy-MM-dd part of a reformatted value, or the whole
		// text when it is shorter than ten.
		dateView.setText(create_date.substring(0, Math.min(10, create_date.length()))); //时间只显示yyyy-MM-dd
		staffNameView.setText(details[7]);
		phoneView.setText(details[8]);
		// The review opinion is shown as it is, while the next two get a line break before each
		// 时间.
		reviewOpinionView.setText(details[9]);
		approvalOpinionView.setText(details[10].replace("时间", "\r\n时间"));
		leaderInstructionView.setText(details[11].replace("时间","\r\n时间"));
		remarksView.setText(details[12]);
	}

	/**
	 * 0011 shows only the deal button, 1100 shows only the submit button, and anything else hides
	 * the bar; listeners are attached again on each call.
	 */
	protected void updateButtons() {
			if(state.equalsIgnoreCase("0011"))
			{
				
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
				layout.setVisibility(View.VISIBLE);
				operationButton.setVisibility(View.VISIBLE);
	            submitButton.setVisibility(View.GONE);
				
				operationButton.setOnClickListener(new DWCWDocDealClickListener(this));
			}
			else{
				 if(state.equalsIgnoreCase("1100")){
					 RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
						layout.setVisibility(View.VISIBLE);
						operationButton.setVisibility(View.GONE);
			            submitButton.setVisibility(View.VISIBLE);
			            submitButton.setOnClickListener(new DWCWSubmitClickListener(this));
			            
			            // After a successful deal, opens the first submit screen at once, passing
			            // the department and unit codes.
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
		// Closes the loading dialog from onCreate, if one exists.
		if(progressDialog!=null)
		progressDialog.dismiss();
	}
	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}



	/**
	 * Request codes are layout ids; each child returns 20 for success and 21 for failure.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode)
		{
			case R.layout.doc_deal:
			{
				switch (resultCode) {
				case 20:
					showToast("处理成功！");
					// The flag is set before the reload so that a later updateButtons call in
					// state 1100 starts the submit chain.
					submitPending=true;
					// Hides the bar at once so the deal button cannot be pressed again during the
					// reload.
					RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
					layout.setVisibility(View.GONE);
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
					Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
					Intent intent = new Intent();
					// Forwards StringConstants.firstValue to the second submit screen as
					// choicedstateNbbm; result 21 ends the chain with no message.
					intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
					intent.putExtra("BMMC", deptName);
					intent.putExtra("NBBM", deptCode);
					intent.setClass(this, Submit_Two_Activity.class);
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
				submitPending = false;
				readIntentAndLoad();
				break;
			}
			default:
				break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A login code that is empty, null or exactly 00000-000-0000-0000-000 sends the user to
        // LoginActivity. The empty test comes first, but equals called on a literal returns false
        // for null, so the null test still catches a missing code.
        if(!"".equals(LoginServices.getNbbmCode())&&LoginServices.getNbbmCode()!=null&&!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))
        {
		context=this;
		setContentView(R.layout.dangweichangweihuiyijiyao);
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
