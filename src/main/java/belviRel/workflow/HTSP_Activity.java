/*
 * Shows one contract approval record and runs its deal-and-submit flow. onCreate sends the user to
 * LoginActivity when the login code is missing; otherwise it opens a progress dialog and calls
 * readIntent, which stores the extras and starts an HtspLoadThread built with this activity.
 * bindFields spreads a 13-entry details array over twelve text views and breaks each opinion
 * before its time text. showOperationMenu turns status into the deal button, the submit button or
 * a hidden bar. onActivityResult links the deal, Submit_One_Activity and Submit_Two_Activity
 * screens through the submitted flag and reloads after each finished step.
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

public class HTSP_Activity extends Activity {

	Context context;

	// 文件处理结果记录
	private static final String[] choices = new String[] { "同意通过", "返回修改",
			"否决废弃" };

	Button operationButton;
	Button submitButton;
	ProgressDialog progressDialog;

	String[] details;

	TextView contractNameView;
	TextView contractNoView;
	TextView amountView;
	TextView managerView;
	TextView handlerView;
	TextView phoneView;
	TextView unitOpinionView;
	TextView leaderOpinionView;
	TextView superiorOpinionView;
	TextView approvalOpinionView;
	TextView presidentOpinionView;
	TextView remarkView;
	TextView titleView;
	
	Intent intent;
	
	/**
	 * Replaced only when the intent has a "dbfl" extra. Otherwise it stays "all".
	 */
	String filterType = "all";
	String userNo = null;
	String internalCode = "";
	String objectNo = "";
	String docTitle = "";
	String note = "";
	/**
	 * Starts at "0000", which showOperationMenu treats as "hide the menu". Only "0011" and "1100"
	 * show a button. Classes in this package can change it.
	 */
	String status = "0000";
	String deptName = "";

	/**
	 * Set after a successful deal and cleared when Submit_Two_Activity returns. When it is true
	 * and status is "1100", showOperationMenu opens Submit_One_Activity at once.
	 */
	private boolean submitted = false;

	/**
	 * Bound to the main looper because the activity is constructed on the main thread, so work
	 * posted here may update views.
	 */
	final Handler handler = new Handler();

	final Runnable refreshRunnable = new HtspRefreshTask(this);

	Handler messageHandler = new HtspHandler(this);

	final Runnable postRunnable = new HtspErrorTask(this);

	void showTitle(String payrollName) {
		((TextView) findViewById(R.id.TxtTitle))
				.setText("示例学院合同文本审批表");
	}

	/**
	 * Starts a fresh HtspUpdateThread on every call and returns immediately.
	 */
	final void loadDetail() {
		Thread thread = new HtspUpdateThread(this);
		thread.start();
	}

	final void loadHistory() {

		Thread thread = new HtspDateThread(this);
		thread.start();

	}

	/**
	 * Extras come from the original launching intent each time, so reloading after a result
	 * fetches the same contract again. Absent string extras become null.
	 */
	private void readIntent() {
		intent = this.getIntent();
		userNo = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		objectNo = intent.getStringExtra("DXNM");
		deptName = intent.getStringExtra("BMMC");
		if (intent.hasExtra("dbfl"))
			filterType = intent.getStringExtra("dbfl");
		titleView = (TextView)this.findViewById(R.id.txtWJBT);
		docTitle = intent.getStringExtra("WJBT");
		showTitle(deptName);

		loadDocument();
	}

	
	/**
	 * Runs after the fields above are assigned, so the new thread sees them.
	 */
	private void loadDocument() {
		Thread thread = new HtspLoadThread(this);
		thread.start();
	}

	/**
	 * Needs details to hold at least 13 entries, and index 0 is not shown. details[1] goes to the
	 * contract number view and details[2] to the name view, which is the reverse of the lookup
	 * order above. It must run on the main thread because it sets view text.
	 */
	final void bindFields() {
		contractNameView = (TextView) this.findViewById(R.id.txtHTMC);
		contractNoView = (TextView) this.findViewById(R.id.txtHTBH);
		amountView = (TextView) this.findViewById(R.id.txtHTJE);
		managerView = (TextView) this.findViewById(R.id.txtFZR);
		handlerView = (TextView) this.findViewById(R.id.txtJBR);
		phoneView = (TextView) this.findViewById(R.id.txtLXDH);
		unitOpinionView = (TextView) this.findViewById(R.id.txtDWSHYJ);
		leaderOpinionView = (TextView) this.findViewById(R.id.txtXGBMYJ);
		superiorOpinionView = (TextView) this.findViewById(R.id.txtFLGWYJ);
		approvalOpinionView = (TextView) this.findViewById(R.id.txtZGXLDYJ);
		presidentOpinionView = (TextView) this.findViewById(R.id.txtXZYJ);
		remarkView = (TextView) this.findViewById(R.id.txtBZXX);
		contractNoView.setText(details[1]);
		contractNameView.setText(details[2]);
		amountView.setText(details[3]);
		managerView.setText(details[4]);
		handlerView.setText(details[5]);
		phoneView.setText(details[6]);
		// replace changes every "时间" in the opinion, not just the first. Each one gets a line
		// break in front, so a time stamp inside an opinion starts on its own line.
		unitOpinionView.setText(details[7].replace("时间", "\r\n时间"));
		leaderOpinionView.setText(details[8].replace("时间", "\r\n时间"));
		superiorOpinionView.setText(details[9].replace("时间", "\r\n时间"));
		approvalOpinionView.setText(details[10].replace("时间", "\r\n时间"));
		presidentOpinionView.setText(details[11].replace("时间", "\r\n时间"));
		// The last entry read is index 12.
		remarkView.setText(details[12]);
	}

	// 根据状态显示处理或提交按钮
	protected void showOperationMenu() {
		// The bar is looked up separately in each branch. Any status other than these two codes
		// hides it.
		if (status.equalsIgnoreCase("0011")) {
			RelativeLayout menuLayout = (RelativeLayout) this
					.findViewById(R.id.layout_topmen);
			menuLayout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new HtspDocDealClick(this));
		} else {
			if (status.equalsIgnoreCase("1100")) {
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.VISIBLE);
				operationButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
				submitButton.setOnClickListener(new HtspSubmitClick(this));
				if (submitted) {
					Intent intent = new Intent();
					intent.putExtra("NBBM", internalCode);
					intent.putExtra("BMMC", deptName);
					intent.putExtra("DXNM", objectNo);
					intent
							.setClass(HTSP_Activity.this,
									Submit_One_Activity.class);
					// The layout id doubles as the request code, which the submit_one case in
					// onActivityResult handles.
					startActivityForResult(intent, R.layout.submit_one);
				}
			} else {
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.GONE);
			}
		}
		// The dialog exists only if onCreate passed the login check, hence the null test.
		if (progressDialog != null)
			progressDialog.dismiss();

	}

	void showToast(CharSequence text) {
		Toast.makeText(HTSP_Activity.this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Each request code is a layout id. Result 20 is success and 21 is failure, and other
		// results are ignored except in the submit_two case.
		switch (requestCode) {
		case R.layout.doc_deal: {
			if (resultCode == 20) {
				showToast((CharSequence) "处理成功！");
				submitted = true;
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.GONE);
				// With submitted now true, the reload leads to the submit chain once
				// showOperationMenu runs with status "1100".
				readIntent();
			} else if (resultCode == 21) {
				showToast((CharSequence) "处理失败，请稍候再试或联系管理员！");
			}
			break;
		}
		case R.layout.submit_one: {
			// Only a success result moves on to Submit_Two_Activity with
			// StringConstants.firstValue as "choicedstateNbbm". Other results leave submitted set
			// to true.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:"
						+ StringConstants.firstValue);
				Intent intent = new Intent();
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("NBBM", internalCode);
				intent.setClass(HTSP_Activity.this,
						Submit_Two_Activity.class);
				startActivityForResult(intent, R.layout.submit_two);
			}
			break;
		}
		case R.layout.submit_two: {
			switch (resultCode) {
			case 20: {
				showToast((CharSequence) "操作成功！");
				break;
			}
			case 21:
				showToast((CharSequence) "提交失败！");
				break;
			}
			// Runs for every result code, so the chain always ends here and the record is
			// reloaded.
			submitted = false;
			readIntent();
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "".equals is tested first and does not throw on null. A null, empty or the listed fixed
		// code sends the user to LoginActivity and finishes this activity.
		if ("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode()==null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		} else {
		context = this;
		setContentView(R.layout.htsp_layout);
		operationButton = (Button) this.findViewById(R.id.BtnOperation);
		submitButton = (Button) this.findViewById(R.id.BtnOperation_submit);
		// Cancelable and indeterminate. showOperationMenu dismisses it once the menu is chosen.
		progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
				true, true);
		readIntent();
		}
	}

}
