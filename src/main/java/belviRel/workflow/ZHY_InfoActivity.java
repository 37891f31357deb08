/*
 * Shows one meeting-schedule approval record and drives its deal step and two-step submit chain.
 * onCreate checks the login code, sets the layout and a progress dialog, then calls readIntent,
 * which copies the record keys from the launching intent and starts a background load thread.
 * bindViews writes the rowData fields into the form, and updateButtons uses status to choose the
 * action button and closes the dialog. onActivityResult moves from the deal screen to the first
 * and second submit screens, using the submitted flag and readIntent to reload and reopen the
 * first step.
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
import java.util.Date;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

public class ZHY_InfoActivity extends Activity {
	private static final String[] approveOptions = new String[] {
			"同意通过",
			"返回修改",
			"否决废弃"};
	ProgressDialog progressDialog;
	Intent intent;
	Context context;
	String dbfl = "all";
	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String title = "";
	String type = "";
	/**
	 * updateButtons compares status case-insensitively to 0011 and 1100, so this starting value
	 * hides the action bar.
	 */
	String status = "0000";
	String bmmc = "";
	TextView xnView;
	TextView xqView;
	TextView zcView;
	TextView qcsjView;
	TextView shyjView;
	TextView bzxxView;
	TextView ldyjView;
	Button submitButton;
	Button operationButton;
	/**
	 * Set after a successful deal step and cleared after the final submit step; while it is set,
	 * any updateButtons run with status 1100 opens the first submit screen by itself.
	 */
	private boolean submitted = false;
	/**
	 * bindViews reads this by index: entries 1 to 8 go into the form and entry 9 decides whether
	 * two rows are hidden; index 0 is not read here.
	 */
	String[] rowData;
	final Handler handler = new Handler();

	/**
	 * These runnables and the handler are each built with this activity, so the code they run can
	 * reach its fields.
	 */
	final Runnable refreshRunnable = new ZhyRefreshRunnable(this);

	private void setTitleText(String sText) {
		String sName;
		TextView txvTitle;
		sName = "示例学院周会议表审批单";
		txvTitle = (TextView) findViewById(R.id.TxtTitle);
		txvTitle.setText(sName);

	}
	Handler resultHandler = new InfoHandler4(this);
	final Runnable delayedRunnable = new ShowErrorRunnable(this);

	/**
	 * Each call starts a new thread, so calling loadDetail or loadFlow twice runs two fetches at
	 * once.
	 */
	final void loadDetail() {
		Thread updateThread = new UpdateThread(this);
		updateThread.start();
	}
    final void loadFlow() {
		Thread dateUpdateThread = new FetchDateThread2(this);
		dateUpdateThread.start();
	}
	private void readIntent() {
		// getIntent returns the intent that started the activity, so every reload after a result
		// reuses the same keys.
		intent = getIntent();
		uno = intent.getStringExtra("uno");
		nbbm = intent.getStringExtra("NBBM");
		dxnm = intent.getStringExtra("DXNM");
		bmmc = intent.getStringExtra("BMMC");
		System.out.println(nbbm);
		System.out.println(dxnm);
		System.out.println(bmmc);
		// dbfl keeps its default of all when the extra is absent; the other extras become null if
		// missing.
		if (intent.hasExtra("dbfl")) {
			dbfl = intent.getStringExtra("dbfl");
		}
		setTitleText(bmmc);
		// loadData runs last, so the key fields are set before the load thread starts.
		loadData();
	}

	private void loadData() {
		Thread load = new LoadDetailThread4(this);
		load.start();
		
	}

	final void bindViews() {
		xnView = (TextView) findViewById(R.id.txtXN);
		xqView = (TextView) findViewById(R.id.txtXQ);
		zcView = (TextView) findViewById(R.id.txtZC);
		qcsjView = (TextView) findViewById(R.id.txtQCSJ);
		shyjView = (TextView) findViewById(R.id.txtSHYJ);
		ldyjView = (TextView) findViewById(R.id.txtLDYJ);
		bzxxView= (TextView) findViewById(R.id.txtBZXX);
		// equals is called on rowData[9], so that entry must not be null.
		if (rowData[9].equals("办结")){
		TableRow tr1=(TableRow) findViewById(R.id.t1);
		TableRow tr2=(TableRow) findViewById(R.id.t2);
		tr1.setVisibility(View.GONE);//隐藏当前行
		tr2.setVisibility(View.GONE);//隐藏当前行
		}
		xnView.setText(rowData[1]);
		xqView.setText(rowData[2]);
		zcView.setText(rowData[3]);
		// Slashes become dashes so the value fits the parse pattern; the re-format then zero-pads
		// a single-digit month or day, which makes the first ten characters exactly the yyyy-MM-dd
		// part.
		String date1=rowData[4].replaceAll("/", "-");
		String date2=rowData[5].replaceAll("/", "-");
	
    	SimpleDateFormat sdf =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    	try {
    		Date d1 = sdf.parse(date1);
			Date d2 = sdf.parse(date2);
			 date1=sdf.format(d1);
			 date2=sdf.format(d2);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Each value is cut to at most ten characters, so a shorter string is shown whole, and the
		// two are joined by 至.
		qcsjView.setText(date1.substring(0,Math.min(10, date1.length()))+'至'+date2.substring(0,Math.min(10, date2.length())));
		shyjView.setText(rowData[6].replace("时间", "\r\n时间"));//时间另起一行显示
		ldyjView.setText(rowData[7].replace("时间", "\r\n时间"));
		bzxxView.setText(rowData[8]);
		
		
	}
	// 先处理按钮显示
	protected void updateButtons() {
		// Status 0011 shows only the operation button, 1100 only the submit button, and any other
		// value hides the whole bar; the match ignores case.
		if (status.equalsIgnoreCase("0011")){
			RelativeLayout RLOperation = (RelativeLayout) findViewById(R.id.layout_topmen);
			RLOperation.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new OpenDocDealListener(this));
			

		} else if(status.equalsIgnoreCase("1100"))
		{
			RelativeLayout RLOperation = (RelativeLayout) findViewById(R.id.layout_topmen);
			RLOperation.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new OpenSubmitListener(this));
			// With submitted set, the first submit screen opens without a tap, carrying the same
			// record keys; its result returns under the submit_one request code.
			if (submitted) {
				Intent intent = new Intent();
				intent.putExtra("NBBM", nbbm);
				intent.putExtra("BMMC", bmmc);
				intent.putExtra("DXNM", dxnm);
				intent.setClass(this, Submit_One_Activity.class);
				startActivityForResult(intent,R.layout.submit_one);
			}
		} else {
			RelativeLayout RLOperation = (RelativeLayout) findViewById(R.id.layout_topmen);
			RLOperation.setVisibility(View.GONE);
		}

		// The dialog is dismissed after every branch, so each updateButtons call ends the loading
		// state.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	void showToast(CharSequence text) {

		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
    @Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {

		// Request codes here are layout resource ids; for these child screens result 0x14 is
		// treated as success and 0x15 as failure.
		switch (requestCode) {
		case R.layout.doc_deal:
			if (resultCode == 0x14) {
				showToast("处理成功！");
				// Setting submitted before readIntent lets the reload open the first submit step
				// through updateButtons; the bar stays hidden until that happens.
				submitted = true;
				RelativeLayout RLOperation = (RelativeLayout) findViewById(R.id.layout_topmen);
				RLOperation.setVisibility(View.GONE);
				readIntent();
			} else if (resultCode == 0x15) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		// 提交选人。
		case R.layout.submit_one:
			if (resultCode == 0x14) {
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
				Intent intent = new Intent();
				// The choice from the first step is taken from the static
				// StringConstants.firstValue, not from the returned data intent.
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				intent.putExtra("BMMC", bmmc);
				intent.putExtra("NBBM", nbbm);
				intent.setClass(this, Submit_Two_Activity.class);
				startActivityForResult(intent,R.layout.submit_two);

			}
			break;
			
		// 最终提交。

		case R.layout.submit_two:
			switch (resultCode) {
			case 0x14:
				showToast("操作成功！");
				break;
			case 0x15:
				showToast("提交失败！");
				break;
			default:
				break;
			}
			// submitted is cleared for every result code, a cancel included, so the reload does
			// not reopen the submit chain.
			submitted = false;
			readIntent();
			break;

		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	// 初始化函数
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "".equals is false for null, so this order of checks cannot throw; a missing login code
		// starts LoginActivity and ends this screen without building the layout.
		if(( "".equals(LoginServices.getNbbmCode()))||( LoginServices.getNbbmCode()==null)||("00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))){
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
			this.finish();
		}else{
		context = this;
		setContentView(R.layout.zhouhuiyi);
		// Both buttons are looked up before readIntent because updateButtons uses them without a
		// null check.
		operationButton = (Button) findViewById(R.id.BtnOperation);
		submitButton = (Button) findViewById(R.id.BtnOperation_submit);

		// It stays up while the record loads; updateButtons dismisses it.
		progressDialog = ProgressDialog.show(ZHY_InfoActivity.this, "请稍候",
				"正在连接服务器...", true, true);

		readIntent();
	}
	}
}
