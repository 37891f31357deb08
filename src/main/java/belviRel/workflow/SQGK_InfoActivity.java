/*
 * Shows one open-information application and offers the next workflow step for it. onCreate
 * continues only with a usable department code from LoginServices; otherwise it opens
 * LoginActivity and finishes. loadData reads the intent extras and starts SqgkLoadDetailThread.
 * fillViews expects details to hold at least 13 entries. updateButtons picks the toolbar from
 * code, and onActivityResult chains the deal screen and the two submit screens, reloading after
 * each step.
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

public class SQGK_InfoActivity extends Activity{
	Button operationButton;
	Button submitButton;
	String dbType = "all";
	String uno = null;
	String innerCode = "";
	ProgressDialog progressDialog;
	Intent launchIntent;
	Context context;
	String targetName = "";
	/**
	 * Starts empty, so updateButtons hides the toolbar until a status code is stored here.
	 */
	String code = "";
	String unused = "";
	String deptName = "";
	/**
	 * While true, a "1100" code makes updateButtons open the first submit screen without a tap.
	 */
	private boolean operationDone = false;
	 final Handler uiHandler = new Handler();
	private static final String[] ACTIONS = new String[] { "同意通过", "返回修改",
		"否决废弃" };

	private void setTitleText(String text) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The empty-string check comes before the null check, but "".equals(null) is false, so a
		// null code still fails the null test.
		if (!"".equals(LoginServices.getNbbmCode()) && LoginServices.getNbbmCode() != null
				&& !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			context = this; 
			setContentView(R.layout.shenqinggongkai);
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
			loadData();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		}
	}

	final void updateStatus() {
		new SqgkUpdateStatusThread(this).start();
	}

	final void fetchCode() {
		new SqgkFetchCodeThread(this).start();
	}

	private void loadData() {
		launchIntent = getIntent();
		uno = launchIntent.getStringExtra("uno"); 
		innerCode = launchIntent.getStringExtra("NBBM");
		targetName = launchIntent.getStringExtra("DXNM");
		deptName = launchIntent.getStringExtra("BMMC");
		// Logs the extras read, so a missing extra shows up here as "null".
		Log.i("moa","ZYDH:---------------"+targetName+","+innerCode+","+deptName+",,"+uno);
		if (launchIntent.hasExtra("dbfl")) {
			dbType = launchIntent.getStringExtra("dbfl");
		}
		setTitleText(deptName);
		loadDetail();
	}

	private void loadDetail() {
		// Runs on a new thread; details is not filled when this returns.
		new  SqgkLoadDetailThread(this).start();
	}

	String[] details;
	TextView applyNoView;
	TextView nameView;
	TextView dateView;
	TextView idNumberView;
	TextView workUnitView;
	TextView phoneView;
	TextView purposeView;
	TextView problemView;
	TextView innerOpinionView;
	TextView approvalView;
	TextView resultView;
	TextView remarkView;

	/**
	 * Index 0 of details is unused; indices 1 to 12 fill the twelve views, so a shorter array
	 * throws ArrayIndexOutOfBoundsException.
	 */
	final void fillViews() {
		applyNoView = (TextView) findViewById(R.id.txtSQBH);
		nameView = (TextView) findViewById(R.id.txtXM);
		dateView = (TextView) findViewById(R.id.txtRQ);
		idNumberView = (TextView) findViewById(R.id.txtZJHM);
		workUnitView = (TextView) findViewById(R.id.txtGZDW);
		phoneView = (TextView) findViewById(R.id.txtLXDH);
		purposeView = (TextView) findViewById(R.id.txtXXYT);
		problemView = (TextView) findViewById(R.id.txtWTZY);
		innerOpinionView = (TextView)this.findViewById(R.id.txtNBYJ);
		approvalView = (TextView)this.findViewById(R.id.txtPSYJ);
		resultView = (TextView)this.findViewById(R.id.txtCLJG);
		remarkView = (TextView)this.findViewById(R.id.txtBZXX);
		
		
		applyNoView.setText(details[1]);
		nameView.setText(details[2]);
		// Keeps the text before the first space, the date part of a date-time value. A value
		// without a space is shown whole.
		dateView.setText(details[3].indexOf(" ")<0?details[3]:details[3].substring(0, details[3].indexOf(" ")));
		idNumberView.setText(details[4]);
		workUnitView.setText(details[5]);
		phoneView.setText(details[6]);
		purposeView.setText(details[7]);
		problemView.setText(details[8]);
		// Replaces a space plus "时间" with a line break, so the space before each timestamp is
		// dropped and the timestamp starts a new line.
		innerOpinionView.setText(details[9].replace(" 时间", "\r\n时间"));
		approvalView.setText(details[10].replace(" 时间", "\r\n时间"));
		resultView.setText(details[11]);
		remarkView.setText(details[12]);
	}

	protected void updateButtons() {
		// "0011" shows the deal button, "1100" the submit button, and anything else hides the
		// toolbar.
		if (code.equalsIgnoreCase("0011")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE); 
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new SqgkDocDealClickListener(this));
		} else if (code.equalsIgnoreCase("1100")) { 
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new SqgkSubmitClickListener(this));
			// After a successful deal, the reload leads back here and opens the first submit
			// screen directly.
			if (operationDone) {
				Intent startIntent = new Intent();
				startIntent.putExtra("NBBM", innerCode);
				startIntent.putExtra("BMMC", deptName);
				startIntent.putExtra("DXNM", targetName);
				startIntent.setClass(SQGK_InfoActivity.this, Submit_One_Activity.class);
				startActivityForResult(startIntent,R.layout.submit_one); 
			}
		} else {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}
		// Dismissed in every branch, so the dialog from onCreate closes whichever code arrives.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	void showToast(CharSequence text) {
		Toast.makeText(this, text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case R.layout.doc_deal:
			switch (resultCode) {
			case 20:
				// Unlike the mailbox screen, the toolbar is not hidden before the reload;
				// updateButtons sets it again.
				operationDone = true;
				showToast((CharSequence) "处理成功！");
				loadData();
				
				break;
			case 21:
				showToast((CharSequence) "处理失败，请稍候再试或联系管理员！");
				break;
			}
			break;
		case R.layout.submit_one:
			switch (resultCode) {
			case 20:
				Log.i("moa","-----------submitone:"+StringConstants.firstValue);				
				
				Intent startIntent = new Intent();
				// The choice from the first submit screen is read from the static
				// StringConstants.firstValue.
				startIntent.putExtra("choicedstateNbbm",StringConstants.firstValue );
				startIntent.putExtra("BMMC", deptName);
				startIntent.putExtra("NBBM", innerCode);
				startIntent.setClass(SQGK_InfoActivity.this, Submit_Two_Activity.class);
				startActivityForResult(startIntent,R.layout.submit_two);									
				break;}
			break;
			
		case R.layout.submit_two:
			switch (resultCode) {
			case 20:
				showToast((CharSequence) "操作成功！");
				break;
			case 21:
				showToast((CharSequence) "提交失败！");
				break;
			}
			// Reset for any result code from the second step, then the data is reloaded to refresh
			// the status.
			operationDone = false;
		    loadData();
			break;
		
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Built with this activity at construction, before onCreate sets the layout.
	 */
	Handler replyHandler = new SqgkHandler(this);

	final Runnable refreshRunnable = new SqgkRefreshRunnable(this);

	final Runnable failureRunnable = new SqgkFailureRunnable(this);
}
