/*
 * Shows the details of one incoming document and drives its approval flow. onCreate checks the
 * login code, shows a cancelable progress dialog and calls showDocInfo, which reads the
 * identifiers from the intent and starts a background load. Helper threads and handlers that
 * receive this activity later fill infoRows for bindViews and statusCode for refreshButtons.
 * refreshButtons shows the deal or submit button by status, and onActivityResult chains the deal
 * screen, Submit_One_Activity and Submit_Two_Activity through request codes equal to layout ids,
 * reloading the screen after each finished step.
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

/**
 * 接收文件活动类
 */
public class Shouwen_InfoActivity extends Activity {	
	
	private static final String[] DEAL_OPINIONS = {"同意通过", "返回修改", "否决废弃"};

	Intent intent;
	String docNo;
	String innerCode="";
	String deptName = "";
	String targetName = "";
	String docTitle = "";
	String statusCode="";
	TextView wjbtView;
	TextView lwndView,lwlxView,wjbmView,lwdwView,fwrqView,swrqView,lwzhView,swnbView,pyText,cbText,remarkText;
	Context context;
	ProgressDialog loadingDialog;	
	
	Button operationButton;
	Button submitButton;
	/**
	 * Defaults to all and is replaced only when the launching intent carries dbfl.
	 */
	String filterType="all";
	
	/**
	 * Document fields filled off the UI thread; bindViews reads indexes 1 to 13, so at least 14
	 * entries must be present before it runs.
	 */
	String[] infoRows;

	/**
	 * Set after a successful deal result so the next refreshButtons opens the first submit step by
	 * itself; cleared when the second submit step returns.
	 */
	private boolean submitted = false;

	final Handler uiHandler = new Handler();
	final Runnable refreshTask=new InfoRefreshRunnable(this);

	Handler loadHandler = new InfoHandler2(this);
	final Runnable finishTask=new ErrorDismissRunnable(this);	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {  	
		  super.onCreate(savedInstanceState); 
		  //判断token是否存在
		  if("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode() == null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())){
			  Intent intent = new Intent(Shouwen_InfoActivity.this,LoginActivity.class);
			  startActivity(intent);
			  finish();
		  }else {
			  context = this;


			  setContentView(R.layout.shouwenguanli);
			  operationButton = (Button) findViewById(R.id.BtnOperation);
			  submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			  // Cancelable, indeterminate dialog; refreshButtons dismisses it once the status has
			  // been applied.
			  loadingDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);
			  showDocInfo();
		  }
	}
	
	private void showDocInfo()
	{
		// Re-reads the launching intent each time, so calling this again after a submit step
		// reloads the same document.
		intent = this.getIntent();
		docNo = intent.getStringExtra("uno");
		innerCode = intent.getStringExtra("NBBM");
		deptName = intent.getStringExtra("BMMC");
		targetName = intent.getStringExtra("DXNM");
		if (intent.hasExtra("dbfl"))
		{
			filterType=intent.getStringExtra("dbfl");
		}
		wjbtView = (TextView) findViewById(R.id.txtWJBT);
		docTitle = intent.getStringExtra("WJBT");
		Log.i("moa","moa:------------------"+deptName+docTitle+targetName);
		wjbtView.setText(docTitle);
		//设置标题
		showTitle(deptName);
		Log.i("moa","moa:------------------进入初始化页面了");
		loadInfoAsync();
	}
	
	private void loadInfoAsync()
	{
		new LoadInfoThread(this).start();
	}
	
	//设置标题
	void showTitle(String title)
	{
		TextView titleText=(TextView) findViewById(R.id.TxtTitle);
		titleText.setText("示范学院收文传阅单");				
	}
	
	final void bindViews()
	{
		lwndView = (TextView) findViewById(R.id.txtLWND);
		lwlxView = (TextView) findViewById(R.id.txtLWLX);
		wjbmView = (TextView) findViewById(R.id.txtWJBM);
		lwdwView = (TextView) findViewById(R.id.txtLWDW);
		fwrqView = (TextView) findViewById(R.id.txtFWRQ);
		swrqView = (TextView) findViewById(R.id.txtSWRQ);
		lwzhView = (TextView) findViewById(R.id.txtLWZH);
		wjbtView = (TextView) findViewById(R.id.txtWJBT);		
		swnbView = (TextView) findViewById(R.id.txtSWNB);
		pyText = (TextView) findViewById(R.id.txtSWPY);
		cbText = (TextView) findViewById(R.id.txtSWCB);
		remarkText = (TextView) findViewById(R.id.txtBZXX);
		
		// Fixed positions: 1 to 4 fill the header fields, 5 and 6 the two dates, 7 to 12 the
		// remaining text fields, and 13 holds the status.
		lwndView.setText(infoRows[1]);
		lwlxView.setText(infoRows[2]);
		wjbmView.setText(infoRows[3]);
		lwdwView.setText(infoRows[4]);
		
		// When field 13 equals the fixed status text, the three table rows t1 to t3 are hidden.
		if(infoRows[13].equals("办结"))
		{
			TableRow t1 = (TableRow)findViewById(R.id.t1);
			TableRow t2 = (TableRow)findViewById(R.id.t2);
			TableRow t3 = (TableRow)findViewById(R.id.t3);
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
		}
		
		// An empty send date is shown as is, skipping the parse.
		if(infoRows[5].equals(""))
		{
			fwrqView.setText(infoRows[5]);
		}else
		{
			// Slashes become dashes, then parsing and reformatting pads single-digit parts with
			// zeros, and the first ten characters keep only the date part; if parsing fails, the
			// dashed text is kept and still cut to ten characters when longer.
			String temp = infoRows[5].replaceAll("/", "-");  //日期分隔符“/”统一为“-”
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				temp = sdf.format(sdf.parse(temp));			 
			} catch (ParseException e) {
				e.printStackTrace();
			}
			fwrqView.setText(temp.length() > 10 ? temp.substring(0,10) : temp);
		}
		
		// The receive date gets the same treatment without the empty check; an empty value fails
		// to parse, stays empty and is shown empty.
		String temp = infoRows[6];
		temp = temp.replaceAll("/", "-"); //日期分隔符“/”统一为“-”
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			 temp = sdf.format(sdf.parse(temp));			 
		} catch (ParseException e) {
			e.printStackTrace();
		}
		swrqView.setText(temp.length() > 10 ? temp.substring(0,10) : temp);
		
		lwzhView.setText(infoRows[7]);
		wjbtView.setText(infoRows[8]);
		// A line break goes before every occurrence of the time label, so each entry starts on its
		// own line.
		swnbView.setText(infoRows[9].replace("时间", "\r\n时间"));
		pyText.setText(infoRows[10].replace("时间", "\r\n时间"));
		cbText.setText(infoRows[11].replace("时间", "\r\n时间"));
		remarkText.setText(infoRows[12]);
	
	}	
	
	void showToast(CharSequence cs)
	{
		Toast.makeText(this, cs, Toast.LENGTH_SHORT).show();
	}
	
	final void loadDetailAsync()
	{
		new UpdateStatusThread4(this).start();
	}

	final void loadStatusAsync()
	{
		new FetchAnycThread(this).start();
	}
	
	protected void refreshButtons() {			
		// 0011 shows only the deal button, 1100 shows only the submit button, and any other code
		// hides the whole top menu.
		if (statusCode.equalsIgnoreCase("0011") ) {
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new OpenDocDealClickListener(this));
		} else if (statusCode.equalsIgnoreCase("1100")) {
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new OpenSubmitOneClickListener(this));
			// After a successful deal the reload lands here and opens the first submit step
			// without a click; its result comes back under the submit_one request code.
			if (submitted) {
				Intent intent = new Intent();
				intent.putExtra("NBBM", innerCode);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("DXNM", targetName);
				intent.setClass(this, Submit_One_Activity.class);
				startActivityForResult(intent, R.layout.submit_one);
			}
		}
		else {
			((RelativeLayout)findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
		}
	
		// Reached on every status outcome, ending the wait started in onCreate.
		if (loadingDialog != null)	{
			loadingDialog.dismiss();			
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Request codes are layout ids, so each case matches the screen that was started; result
		// 20 means success and 21 failure.
		switch(requestCode)
		{			
		case R.layout.doc_deal:
			if(resultCode == 20) {
				submitted=true;	//刷新按钮时据此标志打开提交单1.
				showToast("处理成功！");
				showDocInfo();//刷新界面.					
			}
			else if(resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
			
		case R.layout.submit_one:
			if(resultCode == 20) {	
				// The state picked in the first step is read from the shared
				// StringConstants.firstValue, not from the result intent.
				Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
				Intent intent = new Intent();
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("NBBM", innerCode);
	    		intent.setClass(Shouwen_InfoActivity.this,Submit_Two_Activity.class);
	    		startActivityForResult(intent, R.layout.submit_two);
			}
			break;
		case R.layout.submit_two:
			// Any result, cancellation included, resets the flag and reloads, so the automatic
			// first step does not repeat.
			switch(resultCode)
			{
				case 20:
					showToast("操作成功！");
					break;
				case 21:
					showToast("提交失败！");
			}
			submitted=false;//初始化标志.
			showDocInfo();
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
