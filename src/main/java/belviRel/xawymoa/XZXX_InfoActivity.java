/*
 * Displays one record's eighteen fields, with two timestamps reduced to their date, and shows a
 * deal or submit button by anyCode. onCreate checks the login code, sets the layout, buttons and
 * progress dialog, then loadIntentData reads the extras and starts InfoDetailLoadThread. fillViews
 * copies infoFields into the views, normalizing infoFields[3] and [12] through SimpleDateFormat
 * and datePart, and updateButtons chooses the buttons and dismisses the dialog. A successful deal
 * sets submitted and reloads; if the new anyCode is "1100", Submit_One_Activity and then
 * Submit_Two_Activity follow, and the second clears submitted and reloads.
 */
package belviRel.xawymoa;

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
import java.util.Date;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;
import belviRel.workflow.*;

/**
 * Shows one record loaded by InfoDetailLoadThread into infoFields, with two timestamps cut to their
 * date, and offers deal or submit by anyCode.
 */
public class XZXX_InfoActivity extends Activity{
	private static final String[] OPTIONS = new String[] {"同意通过","返回修改","否决废弃"};//选择菜单内容
	TextView xjbhView,yhxmView,lysjView,lxdhView,emailView,lxdzView,wjbtView,wjnrView,nbyjView,ldyjView,hffsView,hfsjView,hfdxView,
	hfrView,hfnrView,bmyjView,bzxxView,lylxView;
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
	String anyCode="0000";//区别待办，办毕
	String bmmc="";
	private boolean submitted = false;
	/**
	 * Ignores titleText and always sets the same fixed title.
	 */
	private void setTitleText(String titleText)
	{
		TextView titleView = (TextView)findViewById(R.id.TxtTitle);
		titleView.setText("示范学院信访管理处理笺");
	}//设置标题显示文本
	/**
	 * Each call starts a new thread; nothing here waits for or stops an earlier one.
	 */
	final void startUpdateThread()
	{new InfoUpdateThread(this).start();}
	final void startDateThread()
	{new InfoCodeThread(this).start();}
	/**
	 * Built while the activity is constructed on the main thread, so runnables posted through
	 * postHandler run where views may be touched; handler is an InfoHandler built with this
	 * activity.
	 */
	final Handler postHandler = new Handler();
	final Runnable showRunnable =	new InfoRefreshRunnable(this); 
	Handler handler =new InfoHandler(this);
	final Runnable failRunnable =new InfoFailRunnable(this); 
	private void loadIntentData()
	{
		currentIntent=getIntent();
		uno=currentIntent.getStringExtra("uno");
		// getStringExtra returns null for an absent extra, replacing the "" defaults; every reload
		// rereads the same Intent.
		nbbm=currentIntent.getStringExtra("NBBM");//内部编码
		dxnm=currentIntent.getStringExtra("DXNM");//对象内码
		bmmc=currentIntent.getStringExtra("BMMC");//部门名称
		if(currentIntent.hasExtra("dbfl"))//判断之前intent传送的对象中是否含义dbfl对象
		{dbfl = currentIntent.getStringExtra("dbfl");}
		wjbtView=(TextView)findViewById(R.id.txtWJBT);
		wjbt=currentIntent.getStringExtra("WJBT");
		setTitleText(bmmc);
		startLoadThread();
	}
	private void startLoadThread()
	{
		new InfoDetailLoadThread(this).start();
	}
	/**
	 * Returns everything before the first space, or the whole string when it has none: "a b c"
	 * gives "a", "abc" gives "abc". A null argument throws NullPointerException.
	 */
	private static String datePart(String s)
	{
		int i = s.indexOf(' ');
		return i >= 0 ? s.substring(0, i) : s;
	}
	/**
	 * Reads infoFields[1] to [18], so the array needs at least 19 entries; entries 3 and 12 must
	 * be non-null for replaceAll, and 9, 10 and 16 for replace.
	 */
	final void fillViews()//各TextView填充数据
	{
		xjbhView = (TextView)findViewById(R.id.txtXJBH);
		yhxmView = (TextView)findViewById(R.id.txtYHXM);
		lysjView = (TextView)findViewById(R.id.txtLYSJ);
		lxdhView = (TextView)findViewById(R.id.txtLXDH);
		emailView = (TextView)findViewById(R.id.txtEMAIL);
		lxdzView = (TextView)findViewById(R.id.txtLXDZ);
		wjbtView = (TextView)findViewById(R.id.txtWJBT);
		wjnrView = (TextView)findViewById(R.id.txtWJNR);
		nbyjView = (TextView)findViewById(R.id.txtNBYJ);
		ldyjView = (TextView)findViewById(R.id.txtLDYJ);
		hffsView = (TextView)findViewById(R.id.txtHFFS);
		hfsjView = (TextView)findViewById(R.id.txtHFSJ);
		hfdxView = (TextView)findViewById(R.id.txtHFDX);
		hfrView = (TextView)findViewById(R.id.txtHFR);
		hfnrView = (TextView)findViewById(R.id.txtHFNR);
		bmyjView = (TextView)findViewById(R.id.txtBMYJ);
		bzxxView = (TextView)findViewById(R.id.txtBZXX);
		lylxView = (TextView)findViewById(R.id.txtLYLX);
		xjbhView.setText(infoFields[1]);
		yhxmView.setText(infoFields[2]);
		// Slashes become dashes so the text can match the dash-separated pattern below.
		String st1=infoFields[3].replaceAll("/", "-");
		String st2=infoFields[12].replaceAll("/", "-");
		// parse accepts one-digit month, day or hour, and format writes them back padded to two
		// digits, so both dates come out in one width.
		SimpleDateFormat sdf1=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat sdf2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date d1,d2;
		// Each parse has its own try. If one fails, that string keeps its dash-replaced,
		// unpadded form.
		try {
			d1 = sdf1.parse(st1);
			st1 = sdf1.format(d1);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			d2 = sdf2.parse(st2);
			st2 = sdf2.format(d2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
        // Only the part before the first space is shown, so the time of day is dropped.
        lysjView.setText(datePart(st1));
		lxdhView.setText(infoFields[4]);
		emailView.setText(infoFields[5]);
		lxdzView.setText(infoFields[6]);
		wjbtView.setText(infoFields[7]);
		wjnrView.setText(infoFields[8]);
		// Puts a line break before every occurrence of 时间, so each time in the opinion starts a
		// new line.
		nbyjView.setText(infoFields[9].replace("时间", "\r\n时间"));
		ldyjView.setText(infoFields[10].replace("时间", "\r\n时间"));
		hffsView.setText(infoFields[11]);
        hfsjView.setText(datePart(st2));
		hfdxView.setText(infoFields[13]);
		hfrView.setText(infoFields[14]);
		hfnrView.setText(infoFields[15]);
		bmyjView.setText(infoFields[16].replace("时间", "\r\n时间"));
		bzxxView.setText(infoFields[17]);
		lylxView.setText(infoFields[18]);
	}
	protected void updateButtons(){
		// "0011" shows only the deal button, "1100" only the submit button; the default "0000" and
		// any other value hide the top bar.
		if (anyCode.equalsIgnoreCase("0011")) {
			RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
			l.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new DocDealClickListener(this));
		} else if (anyCode.equalsIgnoreCase("1100")) {
			RelativeLayout l=(RelativeLayout)findViewById(R.id.layout_topmen);
			l.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new SubmitOneClickListener(this));
			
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
				showToast("处理成功！");
				submitted = true;
				// Hides the bar so the old buttons can't be used while the record reloads;
				// updateButtons shows it again if anyCode allows.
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
				// The next node's choice is read from the static StringConstants.firstValue, not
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
			// any result code ends the chain this way.
			submitted = false;
			loadIntentData();
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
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
			setContentView(R.layout.xiaozhangxixiang);
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);
			// Stays up while the record loads; updateButtons dismisses it.
			progressDialog = ProgressDialog.show(this, "请稍候",
					"正在连接服务器...", true, true);
			loadIntentData();
		}
	}
}
