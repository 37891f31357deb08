/*
 * Shows one topic record in a read-only form and drives the same deal step and two-step submit
 * chain as the meeting-schedule screen. onCreate checks the login code, sets the layout and a
 * progress dialog, then calls readIntent, which copies the record keys from the launching intent
 * and starts a background load thread. bindViews writes rowData entries 1 to 10 into labelled
 * views, and updateButtons picks the action button from status and closes the dialog.
 * onActivityResult moves from the deal screen to the first and second submit screens, using the
 * submitted flag to reopen the first step after a reload.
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

public class ZTHY_InfoActivity extends Activity {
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
	/**
	 * An empty status matches neither 0011 nor 1100, so updateButtons hides the bar until a code
	 * is set.
	 */
	String status = "";
	String bmmc = "";
	/**
	 * bindViews reads entries 1 to 10, so the array needs at least eleven items; index 0 is not
	 * read here.
	 */
	String[] rowData;
	TextView staffDeptView;
	TextView staffNameView;
	TextView contactNameView;
	TextView contactPhoneView;
	TextView titleView;
	TextView reviewOpinionView;
	TextView approvalOpinionView;
	TextView leaderOpinionView;
	TextView bzxxView;
	TextView hgyjView;

	Button submitButton;
	Button operationButton;
	/**
	 * Set after a successful deal step and cleared after the final submit step; while it is set,
	 * updateButtons with status 1100 opens the first submit screen by itself.
	 */
	private boolean submitted = false;


	final Handler handler = new Handler();


	private void setTitleText(String sText) {

	}
	/**
	 * These runnables and the handler are each built with this activity, so the code they run can
	 * reach its fields.
	 */
	final Runnable refreshRunnable=new RefreshRunnable2(this); 

    Handler resultHandler = new InfoHandlerTwo(this);
	final Runnable delayedRunnable = new ShowErrorRunnableTwo(this);

	final void loadDetail() {
		Thread updateThread = new UpdateThreadTwo(this);

		updateThread.start();

	}

	final void loadFlow() {
		Thread dateUpdateThread = new FetchDateThreadTwo(this);

		dateUpdateThread.start();

	}

	private void readIntent() {
		// getIntent returns the intent that started the activity, so each reload after a result
		// reuses the same keys.
		intent = getIntent();
		uno = intent.getStringExtra("uno");
		nbbm = intent.getStringExtra("NBBM");
		dxnm = intent.getStringExtra("DXNM");
		bmmc = intent.getStringExtra("BMMC");

		Log.i("moa", "ZYDH:---------------"+dxnm+"," +nbbm+
				"," +bmmc+
				",,"+uno);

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
		Thread load = new LoadDetailThreadTwo(this);
		load.start();

	}

	final void bindViews() {
		staffDeptView=(TextView) findViewById(R.id.txtYGBM) ;
		staffNameView=(TextView) findViewById(R.id.txtYGRM) ;
		contactNameView=(TextView)findViewById(R.id.txtLXRM);
		contactPhoneView=(TextView) findViewById(R.id.txtLXDH);
		titleView=(TextView) findViewById(R.id.txtWJBT);
		reviewOpinionView=(TextView) findViewById(R.id.txtSHYJ);
		approvalOpinionView=(TextView) findViewById(R.id.txtHQYJ);
		leaderOpinionView=(TextView) findViewById(R.id.txtLDHQ);
		hgyjView=(TextView) findViewById(R.id.txtHGYJ);
		bzxxView=(TextView) findViewById(R.id.txtBZXX);
		staffDeptView.setText(rowData[1]);
		staffNameView.setText(rowData[2]);
		contactNameView.setText(rowData[3]);
		contactPhoneView.setText(rowData[4]);
		titleView.setText(rowData[5]);
		// The space before 时间 is part of the match, so it is replaced together with the break and
		// the new line does not start with a space; a 时间 with no space before it stays on the same
		// line.
		reviewOpinionView.setText(rowData[6].replace(" 时间", "\r\n时间"));
		approvalOpinionView.setText(rowData[7].replace(" 时间", "\r\n时间"));
		leaderOpinionView.setText(rowData[8].replace(" 时间", "\r\n时间"));
		hgyjView.setText(rowData[9].replace(" 时间", "\r\n时间"));
		bzxxView.setText(rowData[10]);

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
			operationButton.setOnClickListener(new OpenDocDealListenerTwo(this));
			

		} else if(status.equalsIgnoreCase("1100"))
		{
			RelativeLayout RLOperation = (RelativeLayout) findViewById(R.id.layout_topmen);
			RLOperation.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new OpenSubmitListenerTwo(this));
			// With submitted set, the first submit screen opens without a tap, carrying the same
			// record keys under the submit_one request code.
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

		// Request codes are layout resource ids; result 0x14 is treated as success and 0x15 as
		// failure.
		switch (requestCode) {
		case R.layout.doc_deal:
			if (resultCode == 0x14) {
				// The action bar is not hidden here before the reload; it keeps its state until
				// updateButtons runs again, and setting submitted first lets that run reopen the
				// submit chain.
				submitted = true;
				showToast("处理成功！");
				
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
		setContentView(R.layout.zhuantiyiti);
		// Both buttons are looked up before readIntent because updateButtons uses them without a
		// null check.
		operationButton = (Button) findViewById(R.id.BtnOperation);
		submitButton = (Button) findViewById(R.id.BtnOperation_submit);

		// Stays up while the record loads; updateButtons dismisses it.
		progressDialog = ProgressDialog.show(ZTHY_InfoActivity.this, "请稍候",
				"正在连接服务器...", true, true);

		readIntent();
		}
	}
}
