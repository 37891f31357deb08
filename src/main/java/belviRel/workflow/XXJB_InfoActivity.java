/*
 * Displays one record's fields in a fixed set of text views and, depending on stateCode, shows
 * either a deal button or a submit button in the top bar. onCreate checks the login code, builds
 * the layout and the progress dialog, then loadIntentData reads the extras and starts a load
 * thread. fillViews copies infoFields into the views, and updateButtons picks the buttons and
 * dismisses the dialog. A successful deal sets submitted and reloads, and if the reloaded
 * stateCode is "1100" the submit chain starts on its own: Submit_One_Activity, then
 * Submit_Two_Activity, whose result always clears submitted and reloads.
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
 * Shows one record loaded by XXJBLoadThread into infoFields, and offers the deal or submit action
 * depending on stateCode.
 */
public class XXJB_InfoActivity extends Activity{
	private static final String[] OPTIONS = new String[] {"同意通过","返回修改","否决废弃"};//选择菜单内容
	TextView wjbtView, wjbmView,sqdwView,sqxmView,bjxmView,hjcdView,xxlbView,shyjView,hgyjView,ldyjView,zsView,csView,bzxxView;
	ProgressDialog progressDialog;
	String[] infoFields;
	Button operationButton, submitButton;//右上菜单按钮、提交按钮
	Intent currentIntent;
	Context context;
	String dbfl = "all";
	String uno = null;
	String nbbm = "";//内部编码
	String dxnm = "";//对象内码
	String wjbt="";
	String extraInfo="";
	String stateCode="0000";//区别待办，办毕
	String bmmc="";
	private boolean submitted = false;
	void setTitleText(String titleText)
	{
		TextView titleView = (TextView)findViewById(R.id.TxtTitle);
	}
	/**
	 * Each call starts a new thread; nothing here waits for or stops an earlier one.
	 */
	final void startUpdateThread()
	{new XXJBUpdateThread(this).start();}
	final void startDateThread()
	{new XXJBDateThread(this).start();}
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted to it run
	 * where views may be touched; the other three are built with this activity as their argument.
	 */
	final Handler handler = new Handler();
	final Runnable refreshRunnable =	new XXJBRefreshRunnable(this); 
	Handler resultHandler =new XXJBMessageHandler(this);
	final Runnable failRunnable =new XXJBFailRunnable(this); 
	/**
	 * 加载其他Intent数据。
	 */
	private void loadIntentData()
	{
		currentIntent=getIntent();
		// getStringExtra returns null for an absent extra, so these fields lose their "" defaults
		// when the caller omits them; every reload reads the same Intent and gets the same values.
		uno=currentIntent.getStringExtra("uno");
		nbbm=currentIntent.getStringExtra("NBBM");//内部编码
		dxnm=currentIntent.getStringExtra("DXNM");//对象内码
		bmmc=currentIntent.getStringExtra("BMMC");//部门名称
		if(currentIntent.hasExtra("dbfl"))//判断之前intent传送的对象中是否含义dbfl对象
		{dbfl = currentIntent.getStringExtra("dbfl");}
		wjbtView=(TextView)findViewById(R.id.txtWJBT);
		wjbt=currentIntent.getStringExtra("WJBT");
		setTitleText(bmmc);
		// progressDialog must already exist; onCreate creates it before the first call. It is shown
		// again here and stays up until updateButtons dismisses it after the load.
		progressDialog.show();
		startLoadThread();
	}
	/**
	 * 启动一个线程以加载数据
	 */
	private void startLoadThread()
	{
		new XXJBLoadThread(this).start();
	}
	/**
	 * Reads infoFields[1] to [13], so the array needs at least 14 entries or
	 * ArrayIndexOutOfBoundsException is thrown; a null entry at 8, 9 or 10 throws
	 * NullPointerException from replace.
	 */
	final void fillViews()//各TextView填充数据
	{
		wjbtView=(TextView)findViewById(R.id.txtWJBT);
		wjbmView=(TextView)findViewById(R.id.txtWJBM);
		sqdwView=(TextView)findViewById(R.id.txtSQDW);
		sqxmView=(TextView)findViewById(R.id.txtSQXM);
		bjxmView=(TextView)findViewById(R.id.txtBJXM);
		hjcdView=(TextView)findViewById(R.id.txtHJCD);
		xxlbView=(TextView)findViewById(R.id.txtXXLB);
		shyjView=(TextView)findViewById(R.id.txtSHYJ);
		hgyjView=(TextView)findViewById(R.id.txtHGYJ);
		ldyjView=(TextView)findViewById(R.id.txtLDYJ);
		zsView=(TextView)findViewById(R.id.txtZS);
		csView=(TextView)findViewById(R.id.txtCS);
		bzxxView=(TextView)findViewById(R.id.txtBZXX);
		wjbtView.setText(infoFields[1]);
		wjbmView.setText(infoFields[2]);
		sqdwView.setText(infoFields[3]);
		sqxmView.setText(infoFields[4]);
		bjxmView.setText(infoFields[5]);
		hjcdView.setText(infoFields[6]);
		xxlbView.setText(infoFields[7]);
		// Puts a line break before every occurrence of 时间, so each time in the opinion text starts
		// a new line.
		shyjView.setText(infoFields[8].replace("时间", "\r\n时间"));
		hgyjView.setText(infoFields[9].replace("时间", "\r\n时间"));
		ldyjView.setText(infoFields[10].replace("时间", "\r\n时间"));
		zsView.setText(infoFields[11]);
		csView.setText(infoFields[12]);
		bzxxView.setText(infoFields[13]);
	}
	/**
	 * 在刷新后更新Button。
	 */
	protected void updateButtons(){
		// "0011" shows only the deal button, "1100" shows only the submit button, and any other
		// value, including the default "0000", hides the whole top bar.
		if (stateCode.equalsIgnoreCase("0011")) {
			RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
			l.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			// A new listener is attached on every refresh and replaces the previous one.
			operationButton.setOnClickListener(new XXJBDocDealListener(this));
		} else if (stateCode.equalsIgnoreCase("1100")) {
			RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
			l.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new XXJBSubmitListener(this));
			
			// submitted is true only after a successful deal, so right after that reload this
			// opens the first submit step without waiting for a tap.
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

		// Runs after every branch, so the dialog shown for a load closes whichever buttons appear.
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

		// The request codes are layout ids; for the steps handled here, result 20 means success
		// and 21 means failure.
		switch (requestCode) {
		/**
		 * 当待办时，点击按钮跳转，执行此次操作。
		 */
		case R.layout.doc_deal:
			if (resultCode == 20) {
				showToast("处理成功！");
				submitted = true;
				// Hides the bar so the old buttons can't be used while the record reloads;
				// updateButtons shows it again if stateCode allows.
				RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
				l.setVisibility(View.GONE);// 将按钮隐藏
				loadIntentData();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
			//跳转提交
		case R.layout.submit_one:
			if (resultCode == 20) {
				// The next node's choice comes from the static StringConstants.firstValue, not
				// from data.
				Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
				Intent subIntent = new Intent();
				subIntent.putExtra("choicedstateNbbm", StringConstants.firstValue);//String类型，传递下个节点选中的类型
				subIntent.putExtra("BMMC", bmmc);//部门名称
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
			// Cleared before the reload so updateButtons doesn't open Submit_One_Activity again;
			// any result code, not just 20 or 21, ends the chain this way.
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
		// to LoginActivity and finishes without setting a layout, so no view or button is looked
		// up.
		if ("".equals(LoginServices.getNbbmCode())|| LoginServices.getNbbmCode() == null||"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent mIntent = new Intent(this, LoginActivity.class);
			startActivity(mIntent);
			finish();
		} else {
			context = this;
			setContentView(R.layout.xinxijianbao);
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);
			// Must come before loadIntentData, which shows it again.
			progressDialog = ProgressDialog.show(this, "请稍候",
					"正在连接服务器...", true, true);
			loadIntentData();
		}
	}
}
