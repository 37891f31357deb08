/*
 * Shows one routing-form record loaded off the UI thread and runs the approval steps a user can
 * take on it. onCreate checks the login code, inflates the layout, shows a cancelable progress
 * dialog and calls readIntentAndLoad. That method copies the launching extras into fields and
 * starts a loader thread given this activity. Once details is filled, bindViews maps the array
 * onto the text views, and updateButtons picks the action bar from state and closes the dialog.
 * Approval is a chain of child screens that use layout ids as request codes, and the submitPending
 * flag links a successful deal to the first submit screen.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

//呈批件查询中心详情
public class Cpj_InfoActivity extends Activity{
	
	TextView titleView=null;		//汇签的标题
	TextView unitView=null;			//拟稿单位
	TextView contactNameView=null;	//联系人名字
	TextView phoneView=null;		//联系人电话
	TextView countersignOpinionView=null;	//会签意见
	TextView deptOpinionView=null;			//部门意见
	TextView leaderOpinionView=null;		//领导意见
	TextView remarksView=null;		//备注信息
	TextView dateView=null;
	TextView subjectView=null;
	TextView undertakingUnitView=null;			//承办单位
	TextView undertakingResultView=null;		//承办结果
	ProgressDialog progressDialog;
	/**
	 * Record fields by position: bindViews reads indexes 1 to 12, so it needs at least 13 non-null
	 * entries, and index 0 is never shown.
	 */
	String[] details;
	Button operationButton,submitButton;

	Intent intent;
	Context context;
	/**
	 * Pending-item filter; it stays "all" unless the launching intent carries a dbfl extra.
	 */
	String filterType="all";
	String userNo=null;
	String deptCode="";
	String unitCode="";
	String docTitle="";
	/**
	 * Only "0011" and "1100" show the action bar in updateButtons; this default and any other
	 * value hide it.
	 */
	String state="0000";  //公文当前状态默认0000
	String deptName="";
	/**
	 * Set after a successful deal so that the next updateButtons call in state 1100 opens
	 * Submit_One_Activity by itself; cleared when the second submit screen returns.
	 */
	private boolean submitPending=false;

	/**
	 * Created while the activity is constructed on the main thread, so anything posted to it runs
	 * on the UI thread.
	 */
	final Handler handler = new Handler();
	/**
	 * Each task and the result handler is built with this activity, which gives their code access
	 * to the fields and methods here.
	 */
	final Runnable refreshTask=new CpjReloadRunnable(this);
	Handler uiHandler = new CpjResultHandler(this);
	final Runnable finishTask=new CpjErrorRunnable(this);


	private static final String[] actionLabels = { "同意通过", "返回修改", "否决废弃" };


	/**
	 * Writes a fixed heading into TxtTitle; the argument does not change the text.
	 */
	void showTitle(String title)
	{
		TextView letterTypeView=(TextView)findViewById(R.id.TxtTitle);
		letterTypeView.setText("示例学院请示报告传阅单");
	}


	/**
	 * Starts a new worker thread given this activity and returns at once without waiting;
	 * loadRecords below works the same way.
	 */
	final void loadDetails()
	{
		new CpjUpdateThread(this).start();
	}

	final void loadRecords()
	{
		new CpjGetDateThread(this).start();
	}

	/**
	 * Rereads the extras from the intent that launched the activity, so calling this again after a
	 * child screen returns reloads the same record with the same codes.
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
		new CpjLoadDetailThread(this).start();
	}
	/**
	 * Must run on the UI thread after details is filled; it looks up every view first, then
	 * formats the date and writes each field.
	 */
	final void bindViews()
	{
		titleView=(TextView)findViewById(R.id.txtWJBT);
		unitView=(TextView)findViewById(R.id.txtNWDW);
		contactNameView=(TextView)findViewById(R.id.txtLXRM);
		phoneView=(TextView)findViewById(R.id.txtLXDH);
		countersignOpinionView=(TextView)findViewById(R.id.txtHQYJ);
		deptOpinionView=(TextView)findViewById(R.id.txtBMYJ);
		leaderOpinionView=(TextView)findViewById(R.id.txtLDYJ);
		remarksView=(TextView)findViewById(R.id.txtBZXX);
		dateView=(TextView)findViewById(R.id.txtYGSJ);
		subjectView=(TextView)findViewById(R.id.txtWTZY);
		undertakingUnitView=(TextView)findViewById(R.id.txtCBDW);
		undertakingResultView=(TextView)findViewById(R.id.txtCBJG);
		// Slashes become dashes, then the text is parsed and reformatted, so a value in the form
		// yyyy/M/d comes out zero-padded as yyyy-MM-dd. Parsing reads only the leading date, so a
		// trailing time is dropped; on a ParseException the dashed text is shown as it is.
		String create_date=details[6];  //时间追加
		create_date = create_date.replaceAll("/", "-");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			create_date=format.format(format.parse(create_date));
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A result of 办结 hides rows t1 to t4; the brace below closes only this if, so the text
		// fields are filled in both cases.
		if(details[12].equals("办结")){

			TableRow t1=(TableRow)findViewById(R.id.t1);
			TableRow t2=(TableRow)findViewById(R.id.t2);
			TableRow t3=(TableRow)findViewById(R.id.t3);
			TableRow t4=(TableRow)findViewById(R.id.t4);
			
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
			t4.setVisibility(View.GONE);


	}

		titleView.setText(details[1]);
		unitView.setText(details[2]);
		subjectView.setText(details[3]);
		contactNameView.setText(details[4]);
		phoneView.setText(details[5]);
		dateView.setText(create_date);
		// Each 时间 in an opinion starts a new line, so several timestamped entries show one per
		// line.
		deptOpinionView.setText(details[7].replace("时间", "\r\n时间"));
		countersignOpinionView.setText(details[8].replace("时间","\r\n时间"));//会签意见的处理时间
		leaderOpinionView.setText(details[9].replace("时间", "\r\n时间"));
		remarksView.setText(details[10]);
		undertakingUnitView.setText(details[11].replace("时间","\r\n时间"));
		undertakingResultView.setText(details[12].replace("时间", "\r\n时间"));

	}

	/**
	 * Picks the top bar from state: 0011 shows only the deal button, 1100 shows only the submit
	 * button, and anything else hides the bar. Listeners are attached again on every call.
	 */
	protected void updateButtons() {
			if(state.equalsIgnoreCase("0011"))
			{
				
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
				layout.setVisibility(View.VISIBLE);
				operationButton.setVisibility(View.VISIBLE);
	            submitButton.setVisibility(View.GONE);
				
				operationButton.setOnClickListener(new CpjDocDealClickListener(this));
			}
			else{
				 if(state.equalsIgnoreCase("1100")){
					 RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
						layout.setVisibility(View.VISIBLE);
						operationButton.setVisibility(View.GONE);
			            submitButton.setVisibility(View.VISIBLE);
			            submitButton.setOnClickListener(new CpjSubmitOneClickListener(this));
			            
			            // After a successful deal, opens the first submit screen at once, passing
			            // the department and unit codes, without waiting for a tap.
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
		// Closes the loading dialog from onCreate; the null check covers calls made when no dialog
		// was created.
		if(progressDialog!=null)
		progressDialog.dismiss();
	}
	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}



	/**
	 * Request codes are layout ids; each child returns 20 for success and 21 for failure. Any
	 * other request code only reaches the superclass call.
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
					// Hides the bar at once so the deal button cannot be pressed again while the
					// record reloads.
					RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layout_topmen);
					layout1.setVisibility(View.GONE);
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
					// as choicedstateNbbm; result 21 ends the chain silently.
					Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
					Intent intent = new Intent();
					intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
					intent.putExtra("BMMC", deptName);
					intent.putExtra("NBBM", deptCode);
					intent.setClass(Cpj_InfoActivity.this, Submit_Two_Activity.class);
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
				// Whether submission succeeded or failed, the flag is cleared so the reload does
				// not reopen the submit screen.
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
        // A login code that is null, empty or exactly 00000-000-0000-0000-000 counts as not logged
        // in: LoginActivity opens and this screen finishes without loading anything.
        if(LoginServices.getNbbmCode()!=null&&!"".equals(LoginServices.getNbbmCode())&&!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))
        {
		context = this;
		setContentView(R.layout.chengpijian);
		operationButton =(Button)findViewById(R.id.BtnOperation);
		submitButton=(Button) findViewById(R.id.BtnOperation_submit);
		// The dialog is indeterminate and cancelable, so the back key can close it; otherwise
		// updateButtons dismisses it.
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
