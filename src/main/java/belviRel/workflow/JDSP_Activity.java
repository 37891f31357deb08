/*
 * Shows one application record and runs the deal-then-submit steps on it. onCreate checks the
 * login code, shows a cancelable progress dialog and calls readIntentExtras, which reads the
 * record keys from the launching intent, sets a fixed title and starts a background fetch thread.
 * bindViews normalises the two visit dates and copies fieldValues into twenty-two text views.
 * updateButtons shows the deal or submit button according to state and then closes the dialog.
 * onActivityResult chains the deal, first-submit and second-submit activities by request code,
 * using submitted to open the first submit step automatically after a successful deal.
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
import java.util.Date;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

/**
 * This is the JDSP(接待审批) activity
 */
public class JDSP_Activity extends Activity {
	private static final String[] OPTIONS = new String[] { "同意通过",
			"返回修改", "否决废弃" };
	TextView scheduleView;
	TextView budgetView;
	TextView addressView;
	TextView hostFeeView;
	TextView inviteFeeView;
	TextView escortFeeView;
	TextView transportFeeView;
	TextView mealFeeView;
	TextView giftFeeView;
	TextView supervisorOpinionView;
	TextView bureauOpinionView;
	ProgressDialog progressDialog;
	TextView leaderApprovalView;
	TextView officeApprovalView;
	TextView remarkView;
	String[] fieldValues;

	TextView agreementView;
	TextView contactView;
	TextView phoneView;
	TextView sendUnitView;
	TextView sendPersonView;
	TextView purposeView;
	TextView dateView;
	TextView activityView;
	Button operationButton;
	Button submitButton;
	Intent intent;
	/**
	 * Stays "all" unless the launching intent carries a dbfl extra.
	 */
	String filter = "all";
	String uno = null;
	String internalCode = "";
	String objectName = "";
	String docTitle = "";
	String groupName = "";
	/**
	 * Starts as "0000", which matches neither code tested in updateButtons, so a call before any
	 * load hides the button bar.
	 */
	String state = "0000";
	String deptName = "";
	/**
	 * Set by a successful deal result and cleared after the second submit step; while true,
	 * updateButtons opens the first submit activity as soon as state equals 1100.
	 */
	private boolean submitted = false;

	void setActivityTitle(String title) {
		TextView view = (TextView) this.findViewById(R.id.TxtTitle);
		view.setText("示例学院国际交流接待申请表");
	}

	// Message handler
	final Handler uiHandler = new Handler();
	final Runnable refreshRunnable = new JdspLoadRunnable(this);

	final void loadDetailAsync() {
		new JdspUpdateThread(this).start();
	}

	// Status message handler
	Handler statusHandler = new JdspMessageHandler(this);
	final Runnable statusRunnable = new JdspFailureRunnable(this);

	final void loadStatusAsync() {
		new ApprovalStatusThread(this).start();
	}

	/**
	 * Rereads the same launching intent on every call, so when called from onActivityResult the
	 * fields come back unchanged and the real effect is a new fetch thread; absent extras become
	 * null.
	 */
	private void readIntentExtras() {
		intent = getIntent();

		uno = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		objectName = intent.getStringExtra("DXNM");
		deptName = intent.getStringExtra("BMMC");
		if (intent.hasExtra("dbfl")) {
			filter = intent.getStringExtra("dbfl");
		}
		docTitle = intent.getStringExtra("WJBT");
		this.setActivityTitle(deptName);
		this.fetchFlow();
	}

	private void fetchFlow() {
		new ApprovalFetchThread(this).start();
	}

	/**
	 * Needs at least 26 entries in fieldValues, since indexes up to 25 are read; every view lookup
	 * relies on setContentView having loaded the layout in onCreate.
	 */
	final void bindViews() {
		this.agreementView = (TextView) this.findViewById(R.id.txtJDXY);
		this.contactView = (TextView) this.findViewById(R.id.txtLXR);
		this.phoneView = (TextView) this.findViewById(R.id.txtLXDH);
		this.sendUnitView = (TextView) this.findViewById(R.id.txtLFDW);
		this.sendPersonView = (TextView) this.findViewById(R.id.txtLFRY);
		this.purposeView = (TextView) this.findViewById(R.id.txtFWMD);
		this.dateView = (TextView) this.findViewById(R.id.txtLFRQ);
		this.activityView = (TextView) this.findViewById(R.id.txtJDHD);

		this.scheduleView = (TextView) this.findViewById(R.id.txtJZTM);
		this.budgetView = (TextView) this.findViewById(R.id.txtHBXX);
		this.addressView = (TextView) this.findViewById(R.id.txtJDDZ);

		this.hostFeeView = (TextView) this.findViewById(R.id.txtZSF);
		this.inviteFeeView = (TextView) this.findViewById(R.id.txtYQF);
		this.escortFeeView = (TextView) this.findViewById(R.id.txtHSF);
		this.transportFeeView = (TextView) this.findViewById(R.id.txtJTF);
		this.mealFeeView = (TextView) this.findViewById(R.id.txtMPF);
		this.giftFeeView = (TextView) this.findViewById(R.id.txtLPF);
		this.supervisorOpinionView = (TextView) this.findViewById(R.id.txtFZYJ);
		this.bureauOpinionView = (TextView) this.findViewById(R.id.txtGJYJ);
		this.leaderApprovalView = (TextView) this.findViewById(R.id.txtLDSP);
		this.officeApprovalView = (TextView) this.findViewById(R.id.txtXZSP);
		this.remarkView = (TextView) this.findViewById(R.id.txtBZXX);

		// normalize the visit dates to yyyy-MM-dd
		String s1 = fieldValues[8];
		String s2 = fieldValues[9];
		// Slashes become dashes first, so one pattern handles both separators; parsing and then
		// formatting pads single-digit parts, for example month 5 becomes 05.
		s1 = s1.replaceAll("/", "-");
		s2 = s2.replaceAll("/", "-");
		SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
		// The dates are reformatted only after both parse; if either parse fails, the stack trace
		// is printed and both keep their dash-replaced text, so the date row still fills.
		try {
			Date date1 = d.parse(s1);
			Date date2 = d.parse(s2);
			s1 = d.format(date1);
			s2 = d.format(date2);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		this.agreementView.setText(fieldValues[2]);
		this.contactView.setText(fieldValues[3]);
		this.phoneView.setText(fieldValues[4]);
		this.sendUnitView.setText(fieldValues[5]);
		this.sendPersonView.setText(fieldValues[6]);
		this.purposeView.setText(fieldValues[7]);
		// Both dates share one view as "start 至 end".
		this.dateView.setText(s1 + " 至 " + s2);
		this.activityView.setText(fieldValues[10]);
		this.scheduleView.setText(fieldValues[11]);
		this.budgetView.setText(fieldValues[12]);
		this.addressView.setText(fieldValues[13]);
		// The fee views take indexes 15 to 20 in an order different from their declaration
		// (transport 16, invite 17, meal 18, escort 19), so match each view to its index when
		// changing this.
		this.hostFeeView.setText(fieldValues[15]);
		this.inviteFeeView.setText(fieldValues[17]);
		this.escortFeeView.setText(fieldValues[19]);
		this.transportFeeView.setText(fieldValues[16]);
		this.mealFeeView.setText(fieldValues[18]);
		this.giftFeeView.setText(fieldValues[20]);

		this.supervisorOpinionView.setText(fieldValues[21]);
		this.bureauOpinionView.setText(fieldValues[22]);
		this.leaderApprovalView.setText(fieldValues[23]);
		this.officeApprovalView.setText(fieldValues[24]);
		this.remarkView.setText(fieldValues[25]);
	}

	/**
	 * Shows only the operation button for state 0011 and only the submit button for 1100, and
	 * hides the bar otherwise; every branch then dismisses the progress dialog if one exists.
	 */
	protected void updateButtons() {
		if (state.equalsIgnoreCase("0011")) {
			((RelativeLayout) this.findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			// bind clickevent to dealbutton
			operationButton.setOnClickListener(new ApprovalOperationListener(
					this));
		} else if (state.equalsIgnoreCase("1100")) {
			((RelativeLayout) this.findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new ApprovalSubmitListener(this));
			if (submitted) {
				// after a successful deal, open the submit dialog right away
				Intent intent = new Intent();
				intent.putExtra("NBBM", internalCode);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("DXNM", objectName);
				intent.setClass(JDSP_Activity.this, Submit_One_Activity.class);
				// The submit_one layout id doubles as the request code that onActivityResult
				// switches on.
				startActivityForResult(intent, R.layout.submit_one);
			}
		} else {
			// other status: hide buttons
			((RelativeLayout) this.findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	void showToast(CharSequence cs) {
		Toast.makeText(this, cs, Toast.LENGTH_SHORT).show();
	}

	// onAction Result
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are the layout ids of the launched screens; only results 20 and 21 are
		// acted on, and other results pass through silently.
		switch (requestCode) {
		case (R.layout.doc_deal): {
			if (resultCode == 20) {
				// got the result, update the list and state
				this.showToast("处理成功！");
				submitted = true;
				((RelativeLayout) this.findViewById(R.id.layout_topmen))
						.setVisibility(View.GONE);
				this.readIntentExtras();
			} else if (resultCode == 21)
				this.showToast("处理失败，请稍候再试或联系管理员！");// fail
			break;
		}
		case (R.layout.submit_one): {
			if (resultCode == 20) {// path selected
				Log.i("moa",
						"-----------submitone:"
								+ StringConstants.firstValue);
				// Forwards the shared static StringConstants.firstValue as choicedstateNbbm,
				// together with the record keys.
				Intent intent = new Intent();
				intent.putExtra("choicedstateNbbm",
						StringConstants.firstValue);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("NBBM", internalCode);
				intent.setClass(this, Submit_Two_Activity.class);
				startActivityForResult(intent, R.layout.submit_two);
			}

			break;
		}
		case (R.layout.submit_two): {
			switch (resultCode) {
			case 20:// success
				this.showToast("操作成功！");
				break;
			case 21:// failed
				this.showToast("提交失败！");
				break;
			}
			// Cleared whatever the result, so a failed or cancelled second step does not reopen
			// the first submit activity on the reload.
			submitted = false;
			this.readIntentExtras();
			break;
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "".equals does not throw on null, so testing empty before null is harmless.
		if ("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
			finish();
		} else {
			// set content view after login
			this.context = this;
			this.setContentView(R.layout.jdgl_layout);
			this.operationButton = (Button) this
					.findViewById(R.id.BtnOperation);
			this.submitButton = (Button) this
					.findViewById(R.id.BtnOperation_submit);
			// updateButtons dismisses it after the load. The last argument lets the user
			// cancel it.
			this.progressDialog = ProgressDialog.show(this, "请稍候",
					"正在连接服务器...", true, true);
			// Runs last, so operationButton, submitButton and progressDialog are set before
			// updateButtons can read them.
			readIntentExtras();
		}		
	}

	/**
	 * Set to this activity in onCreate only after the login check passes.
	 */
	Context context;
}
