/*
 * Displays one record's fields in twelve text views and, depending on stateCode, shows a deal
 * button or a submit button in the top bar. onCreate checks the login code, sets the layout,
 * creates the buttons and the progress dialog, then loadIntentData reads the extras and starts
 * XxzxInfoLoadThread. fillViews copies infoFields into the views, and updateButtons chooses the
 * buttons and dismisses the dialog. A successful deal sets submitted and reloads, which opens
 * Submit_One_Activity and then Submit_Two_Activity when the reloaded stateCode is "1100"; the
 * second step clears submitted and reloads.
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
 * 该类是选中信息咨询待办事件时，运行的类
 * 其中判断是否有权限登陆
 * 启动线程加载，并填充数据
 * 实现点击功能
 * @see XxzxInfoLoadThread
 * @see Submit_One_Activity
 * @see XXZXDocDealListener
 * @see XXZXSubmitListener
 *
 */
public class XXZX_InfoActivity extends Activity{
	private static final String[] OPTIONS = new String[] {"同意通过","返回修改","否决废弃"};//选择菜单内容
	ProgressDialog progressDialog;
	String[] infoFields;
	Button operationButton, submitButton;//右上菜单按钮、提交按钮
	Intent currentIntent;
	Context context;
	TextView nameView,idNumberView,workUnitView,phoneView,emailView,addressView,titleView,problemView,innerOpinionView,reviewOpinionView,resultView,remarkView;
	//姓名,身份证号,工作单位,联系电话,电子邮箱,通讯地址,标题,主要问题,内部意见,主管评审意见,处理结果,备注;
	String dbfl = "all";
	String uno = null;
	String nbbm = "";//内部编码
	String extraInfo = "";
	String dxnm = "";//对象内码
	/**
	 * Empty by default, so the top bar stays hidden until stateCode becomes "0011" or "1100"
	 * (case-insensitive).
	 */
	String stateCode="";//区别待办，办毕
	String bmmc="";
	private boolean submitted = false;
	/**
	 * The body is empty, so the bmmc passed in is shown nowhere.
	 */
	void setTitleText(String titleText)
	{
	}
	/**
	 * Each call starts a new thread; nothing here waits for or stops an earlier one.
	 */
	final void startUpdateThread()
	{new XXZXUpdateThread(this).start();}
	
	final void startDateThread()
	{new XXZXDateThread(this).start();}
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted to it run
	 * where views may be touched.
	 */
	final Handler handler = new Handler();
	final Runnable refreshRunnable = new XXZXRefreshRunnable(this); 
	Handler resultHandler = new XXZXMessageHandler(this);
	final Runnable failRunnable = new XXZXFailRunnable(this); 
	/**
	 * 加载其他Intent数据
	 */
	private void loadIntentData()
	{
		currentIntent=getIntent();
		uno=currentIntent.getStringExtra("uno");
		// getStringExtra returns null for an absent extra, replacing the "" defaults; each reload
		// rereads the same Intent.
		nbbm=currentIntent.getStringExtra("NBBM");//内部编码
		dxnm=currentIntent.getStringExtra("DXNM");//对象内码
		bmmc=currentIntent.getStringExtra("BMMC");//部门名称
		// Absent extras print as null in this log line.
		Log.i("moa", "ZYDH:---------------"+dxnm+","+nbbm+","+bmmc+",,"+uno);
		if(currentIntent.hasExtra("dbfl"))//判断之前intent传送的对象中是否含义dbfl对象
		{dbfl = currentIntent.getStringExtra("dbfl");}
		setTitleText(bmmc);
		// The dialog is not shown again here, so reloads from onActivityResult run without it;
		// dismiss on a dialog that isn't showing does nothing.
		startLoadThread();
	}
	/**
	 * 启动一个线程以加载数据
	 */
	private void startLoadThread()
	{
		new XxzxInfoLoadThread(this).start();
	}
	/**
	 * 各TextView填充数据
	 */
	final void fillViews()
	{
		nameView=(TextView)findViewById(R.id.txtXM);
		idNumberView=(TextView)findViewById(R.id.txtSFZH);
		workUnitView=(TextView)findViewById(R.id.txtGZDW);
		phoneView=(TextView)findViewById(R.id.txtLXDH);
		emailView=(TextView)findViewById(R.id.txtDZYX);
		addressView=(TextView)findViewById(R.id.txtTXDZ);
		titleView=(TextView)findViewById(R.id.txtXFBT);
		problemView=(TextView)findViewById(R.id.txtWTZY);
		innerOpinionView=(TextView)findViewById(R.id.txtNBYJ);
		reviewOpinionView=(TextView)findViewById(R.id.txtPSYJ);
		resultView=(TextView)findViewById(R.id.txtCLJG);
		remarkView=(TextView)findViewById(R.id.txtBZXX);
		nameView.setText(infoFields[1]);
		idNumberView.setText(infoFields[2]);
		workUnitView.setText(infoFields[3]);
		phoneView.setText(infoFields[4]);
		emailView.setText(infoFields[5]);
		addressView.setText(infoFields[6]);
		titleView.setText(infoFields[7]);
		problemView.setText(infoFields[8]);
		// The pattern includes the leading space, so " 时间" becomes a line break plus 时间 with the
		// space dropped, while a 时间 with no space before it stays on its line.
		innerOpinionView.setText(infoFields[9].replace(" 时间","\r\n时间"));
		reviewOpinionView.setText(infoFields[10].replace(" 时间","\r\n时间"));
		resultView.setText(infoFields[11]);
		remarkView.setText(infoFields[12]);
	}
	/**
	 * 在刷新后更新Button。
	 */
	protected void updateButtons(){
		// "0011" shows only the deal button, "1100" only the submit button; the default "" and
		// every other value hide the top bar.
		if (stateCode.equalsIgnoreCase("0011")) {
			RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
			l.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new XXZXDocDealListener(this));
		} else if (stateCode.equalsIgnoreCase("1100")) {
			RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
			l.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new XXZXSubmitListener(this));
			
			// true only after a successful deal, so the reload that follows opens the first submit
			// step without a tap.
			if (submitted) {
				Intent subIntent = new Intent();
				subIntent.putExtra("NBBM", nbbm);
				subIntent.putExtra("BMMC", bmmc);// 部门名称
				subIntent.putExtra("DXNM", dxnm);
				subIntent.setClass(this, Submit_One_Activity.class);
				startActivityForResult(subIntent, R.layout.submit_one);
			}
		} else {
			RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
			l.setVisibility(View.GONE);
		}

		// Runs after every branch, so the load dialog always closes here.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
	/**
	 * 用短暂的Toast显示文本。
	 * @param text
	 */
	void showToast(CharSequence text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		/**
		 * 当待办时，点击按钮跳转，执行此次操作。
		 */
		case R.layout.doc_deal:
			if (resultCode == 20) {
				// Set before the reload so the updateButtons that follows can see it; unlike the
				// other branches, the top bar stays visible while the record reloads.
				submitted = true;
				showToast("处理成功！");
				loadIntentData();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
			//跳转提交
		case R.layout.submit_one:
			if (resultCode == 20) {
				// The next node's choice is read from the static StringConstants.firstValue, not
				// from data.
				Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
				Intent subIntent = new Intent();
				subIntent.putExtra("choicedstateNbbm", StringConstants.firstValue);//String类型，传递下个节点选中的类型
				subIntent.putExtra("BMMC", bmmc);
				subIntent.putExtra("NBBM", nbbm);
				subIntent.setClass(this, Submit_Two_Activity.class);
				startActivityForResult(subIntent, R.layout.submit_two);
			}
			break;
		case R.layout.submit_two:
			switch(resultCode){
			case 20:showToast("操作成功！"); break;
			case 21:showToast("提交失败！"); break;
			}
			// Cleared before the reload so the submit chain doesn't restart; any result code, not
			// just 20 or 21, ends it this way.
			submitted = false;
			loadIntentData();
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * 未登录时跳转到登录界面，
	 * 否则启动线程以获取文件信息内容。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// An empty code, a null one, or one equal to the fixed code compared here sends the user
		// to LoginActivity and finishes before any layout or view is set up.
		if ("".equals(LoginServices.getNbbmCode())|| LoginServices.getNbbmCode() == null||"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent mIntent = new Intent(this, LoginActivity.class);
			startActivity(mIntent);
			finish();
		} else {
			context = this;
			setContentView(R.layout.xinxizixun);
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);
			// Stays up while the record loads; updateButtons dismisses it.
			progressDialog = ProgressDialog.show(this, "请稍候",
					"正在连接服务器...", true, true);
			loadIntentData();
		}
	}
}
