/*
 * Shows one record's details and drives the deal-then-submit steps on it. onCreate checks the
 * login code, shows a cancelable progress dialog and calls readIntentExtras, which reads the
 * record keys from the launching intent and starts a background detail thread. bindViews copies
 * fieldValues into sixteen text views. updateButtons chooses the action button from state and then
 * closes the dialog. onActivityResult chains the deal, first-submit and second-submit activities
 * by request code; the submitted flag carries a successful deal through the reload so the first
 * submit activity opens automatically.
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

public class JDGL_InfoActivity extends Activity {
	private static final String[] OPTIONS = new String[] { "同意通过",
			"返回修改", "否决废弃" };
	Context context;
	ProgressDialog progressDialog;
	TextView dateView;
	TextView objectView;
	TextView gradeView;
	TextView leaderView;
	TextView hostUnitView;
	TextView guestUnitView;
	TextView titleView;
	TextView receiverLeaderView;
	TextView personnelView;
	TextView locationView;
	TextView preArrangeView;
	TextView statusView;
	TextView itineraryView;
	TextView internalOpinionView;
	TextView leaderOpinionView;
	TextView remarkView;
	String[] fieldValues;
	/**
	 * Stays "all" unless the launching intent carries a dbfl extra.
	 */
	String filter = "all";
	Button operationButton;
	Button submitButton;
	Intent intent;
	String uno = null;
	String internalCode = "";
	String note = "";
	/**
	 * Compared case-insensitively in updateButtons against two fixed codes; any other value hides
	 * the button bar.
	 */
	String state = "";
	String deptName = "";
	String objectName = "";
	/**
	 * Set by a successful deal result and cleared after the second submit step; while true,
	 * updateButtons opens the first submit activity as soon as state equals 1100.
	 */
	private boolean submitted = false;

	void logTitle(String title) {
	}

	final Handler uiHandler = new Handler();
	final Runnable refreshRunnable = new JdglLoadRunnable(this);

	final void loadDetailAsync() {
		new JdglUpdateThread(this).start();
	}

	Handler statusHandler = new JdglInfoHandler(this);
	final Runnable statusRunnable = new JdglFailureRunnable(this);

	final void loadStatusAsync() {
		new JdglStatusThread(this).start();
	}

	/**
	 * Rereads the same launching intent on every call, so when called from onActivityResult the
	 * fields come back unchanged and the real effect is a fresh background load. Absent extras
	 * leave the fields null, since getStringExtra returns null for missing keys.
	 */
	private void readIntentExtras() {
		intent = getIntent();

		uno = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		objectName = intent.getStringExtra("DXNM");
		deptName = intent.getStringExtra("BMMC");
		Log.i("moa", "ZYDH:---------------" + objectName + ","
				+ internalCode + "," + deptName+",,"+uno);

		if (intent.hasExtra("dbfl")) {
			filter = intent.getStringExtra("dbfl");
		}
		logTitle(deptName);

		this.fetchFlow();
	}

	private void fetchFlow() {
		new JdglLoadDetailThread(this).start();
	}

	/**
	 * Needs fieldValues to hold at least 17 entries: index 0 is not shown and indexes 1 to 16 map
	 * in order onto the views, so a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	final void bindViews() {
		this.dateView = (TextView) this.findViewById(R.id.txtJDSJ);
		this.objectView = (TextView) this.findViewById(R.id.txtJDDX);
		this.gradeView = (TextView) this.findViewById(R.id.txtJDJB);
		this.leaderView = (TextView) this.findViewById(R.id.txtFZR);

		this.hostUnitView = (TextView) this.findViewById(R.id.txtZBDW);
		this.guestUnitView = (TextView) this.findViewById(R.id.txtXBDW);
		this.titleView = (TextView) this.findViewById(R.id.txtWJBT);

		this.receiverLeaderView = (TextView) this.findViewById(R.id.txtJDLD);
		this.personnelView = (TextView) this.findViewById(R.id.txtJDRY);
		this.locationView = (TextView) this.findViewById(R.id.txtJDDD);
		this.preArrangeView = (TextView) this.findViewById(R.id.txtYCQK);

		this.statusView = (TextView) this.findViewById(R.id.txtJCQK);
		this.itineraryView = (TextView) this.findViewById(R.id.txtXCAP);
		this.internalOpinionView = (TextView) this.findViewById(R.id.txtNBYJ);
		this.leaderOpinionView = (TextView) this.findViewById(R.id.txtLDYJ);
		this.remarkView = (TextView) this.findViewById(R.id.txtBZXX);

		this.dateView.setText(fieldValues[1]);
		this.objectView.setText(fieldValues[2]);
		this.gradeView.setText(fieldValues[3]);
		this.leaderView.setText(fieldValues[4]);
		this.hostUnitView.setText(fieldValues[5]);
		this.guestUnitView.setText(fieldValues[6]);

		this.titleView.setText(fieldValues[7]);
		this.receiverLeaderView.setText(fieldValues[8]);
		this.personnelView.setText(fieldValues[9]);
		this.locationView.setText(fieldValues[10]);

		this.preArrangeView.setText(fieldValues[11]);
		this.statusView.setText(fieldValues[12]);
		this.itineraryView.setText(fieldValues[13]);
		// In both opinion fields, each " 时间" preceded by a space starts a new line, so each
		// entry's time sits on its own row.
		this.internalOpinionView.setText(fieldValues[14].replace(" 时间",
				"\r\n时间"));
		this.leaderOpinionView.setText(fieldValues[15].replace(" 时间", "\r\n时间"));
		this.remarkView.setText(fieldValues[16]);
	}

	/**
	 * Shows only the operation button for state 0011 and only the submit button for 1100, and
	 * hides the whole bar otherwise; every branch then dismisses the progress dialog if one
	 * exists.
	 */
	protected void updateButtons() {
		if (state.equalsIgnoreCase("0011")) {
			((RelativeLayout) this.findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new JdglDocDealClickListener(
					this));
		} else if (state.equalsIgnoreCase("1100")) {
			((RelativeLayout) this.findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new JdglSubmitClickListener(this));
			if (submitted) {
				// after a successful deal, open the submit dialog right away
				Intent intent = new Intent();
				intent.putExtra("NBBM", internalCode);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("DXNM", objectName);
				intent.setClass(JDGL_InfoActivity.this,
						Submit_One_Activity.class);
				// The submit_one layout id doubles as the request code that onActivityResult
				// switches on.
				startActivityForResult(intent, R.layout.submit_one);
			}
		} else {
			((RelativeLayout) this.findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}
		if (progressDialog != null)
			progressDialog.dismiss();
	}


	void showToast(CharSequence cs) {
		Toast.makeText(this, cs, Toast.LENGTH_SHORT).show();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are the layout ids of the launched screens; only results 20 and 21 are
		// acted on, and any other result passes through with no toast.
		switch (requestCode) {
		case (R.layout.doc_deal): {
			if (resultCode == 20) {
				// got the result, update the list and state
				submitted = true;
				this.showToast("处理成功！");
				// Setting submitted before the reload lets updateButtons open the first submit
				// step once the fresh state arrives.
				this.readIntentExtras();
			} else if (resultCode == 21)
				this.showToast("处理失败，请稍候再试或联系管理员！");// fail
			break;
		}
		case (R.layout.submit_one): {
			if (resultCode == 20) {
				// selected path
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
	public void onCreate(Bundle savedInstanceState) {   // 加载内层接待管理流程相关
		super.onCreate(savedInstanceState);
		// The null test comes first because the later equals calls would throw on a null code.
		if (LoginServices.getNbbmCode() == null || LoginServices.getNbbmCode().equals("")
				|| LoginServices.getNbbmCode().equals("00000-000-0000-0000-000")) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
			finish();
		} else {		
			// set content view after login
			this.context = this;
			this.setContentView(R.layout.jiedaiguanli);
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
}
