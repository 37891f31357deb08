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

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

/**
 * List-style screen for one information report. It uses the same intent keys, request codes and
 * state codes as the other workflow detail screens.
 */
public class XXBS_Activity extends Activity {
	String[] rowData;

	TextView unitView;
	TextView contactView;

	TextView phoneView;
	TextView opinionView;

	TextView remarkView;
	TextView titleView;

	ProgressDialog loadingDialog;
	Button operationButton, submitButton;
	private static final String[] approvalOptions = { "同意通过", "返回修改", "否决废弃" };
	Intent intent;
	Context context;

	/**
	 * The additional filter criteria, <code>all</code> by default.
	 */
	String filterType = "all";
	/**
	 * The user's code to be used to retrieve records for.
	 */
	String userNo = null;
	/**
	 * The unit's code of the selected item.
	 */
	String unitCode = "";
	/**
	 * The object name of the selected doc.
	 */
	String objectName = "";
	/**
	 * The title of the selected doc.
	 */
	String docTitle = "";
	String extraState = "";

	/**
	 * The state code of the selected doc to show correct operations.
	 */
	String stateCode = "0000";

	/**
	 * The unit name of the selected item.
	 */
	String unitName = "";

	/**
	 * When <b>true</b>, the <code>SubmitOne</code> interface will be activated.
	 */
	private boolean submitted = false;
	/**
	 * Created during construction on the main thread, so work posted to it may update views.
	 */
	final Handler handler = new Handler();

	final Runnable reloadTask = new XxbsRefreshRunnable(this);
	Handler resultHandler = new XxbsHandler(this);

	final Runnable fetchTask = new XxbsFailureRunnable(this);

	void setTitleText(String unitName) {
		TextView title = (TextView) findViewById(R.id.TxtTitle);
		title.setText("示例学院信息报送处理笺");

	}

	/**
	 * Starts the worker thread that loads data from the server.
	 */
	final void loadFromServer() {
		new XxbsUpdateThread(this).start();
	}

	/**
	 * Starts the worker thread that updates the state of the document.
	 */
	final void submitToServer() {

		new XxbsQueryCodeThread(this).start();

	}

	/**
	 * Called from onCreate and after doc_deal and submit_two results. Each call reloads the detail
	 * for the same intent.
	 */
	private void readIntentExtras() {
		intent = getIntent();
		userNo = intent.getStringExtra("uno");
		unitCode = intent.getStringExtra("NBBM");
		objectName = intent.getStringExtra("DXNM");
		unitName = intent.getStringExtra("BMMC");
		// An absent extra leaves filterType unchanged, which is "all" on first use.
		if (intent.hasExtra("dbfl")) {
			filterType = intent.getStringExtra("dbfl");
		}

		titleView = (TextView) findViewById(R.id.txtWJBT);
		docTitle = intent.getStringExtra("WJBT");

		setTitleText(unitName);
		fetchDetail();
		// Relies on onCreate having created loadingDialog before the first call.
		loadingDialog.show();
	}

	private void fetchDetail() {
		new XxbsLoadDetailThread(this).start();
	}

	/**
	 * Expects rowData to hold at least 8 entries. Index 7 only decides whether row t1 is shown,
	 * and indexes 1 to 6 fill the views.
	 */
	final void bindDetailViews() {

		unitView = (TextView) findViewById(R.id.txtSBDW);
		contactView = (TextView) findViewById(R.id.txtLXR);
		phoneView = (TextView) findViewById(R.id.txtLXDH);
		opinionView = (TextView) findViewById(R.id.txtSHYJ);
		remarkView = (TextView) findViewById(R.id.txtBZXX);
		titleView = (TextView) findViewById(R.id.txtWJBT);
		

		// hide the row once the item is finished
		if(rowData[7].equals("办结"))
		((TableRow) findViewById(R.id.t1))
		.setVisibility(View.GONE);

		unitView.setText(rowData[2]);
		// The title is field 1 and the unit is field 2, so the order differs from the view lookups
		// above.
		titleView.setText(rowData[1]);
		contactView.setText(rowData[3]);
		phoneView.setText(rowData[4]);
		// Puts each "时间" on its own line so the time follows the opinion text.
		opinionView.setText(rowData[5].replace("时间", "\r\n时间"));
		remarkView.setText(rowData[6]);

	}

	/**
	 * Update the components of the <em>Top Menu</em> according to current state
	 * of the selected document. For example, <code>operationButton</code> and
	 * <code>submitButton</code> are set to VISIBLE or GONE, callbacks
	 * for the buttons are assigned.
	 */
	protected void updateTopMenu() {
		// "0011" shows the operation button and "1100" shows the submit button. Any other code
		// hides the whole top menu.
		if (stateCode.equalsIgnoreCase("0011")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new XxbsDocDealListener(this));
		} else if (stateCode.equalsIgnoreCase("1100")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new XxbsSubmitListener(this));

			// Set by a successful doc_deal result, so state "1100" continues straight into
			// Submit_One_Activity.
			if (submitted) {
				Intent nintent = new Intent();
				nintent.putExtra("NBBM", unitCode);
				nintent.putExtra("BMMC", unitName);
				nintent.putExtra("DXNM", objectName);
				nintent.setClass(this, Submit_One_Activity.class);

				// The layout id is reused as the request code that onActivityResult switches on.
				startActivityForResult(nintent, R.layout.submit_one);
			}
		} else {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}

		// Dismisses the dialog opened in onCreate once the state has been applied.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}

	}

	void showToast(CharSequence text) {
		Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {

		case R.layout.doc_deal:
			if (resultCode == 20) {
				showToast("处理成功！");
				// Set before the reload so the refreshed "1100" state goes on to
				// Submit_One_Activity.
				submitted = true;
				((RelativeLayout) findViewById(R.id.layout_topmen))
						.setVisibility(View.GONE);
				readIntentExtras();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		/**
		 * Process the activity result of <code>Submit_One_Activity</code>.
		 */
		case R.layout.submit_one:
			// Any result other than 20 ends the chain without a message.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:"
						+ StringConstants.firstValue);
				Intent nintent = new Intent();
				nintent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				nintent.putExtra("BMMC", unitName);
				nintent.putExtra("NBBM", unitCode);
				nintent.setClass(this, Submit_Two_Activity.class);
				startActivityForResult(nintent, R.layout.submit_two);
			}
			break;
		/**
		 * Process the activity result of <code>Submit_Two_Activity</code>.
		 * 
		 * <li>
		 * <code>20</code> -- the items are posted successfully.</li> <li>
		 * <code>21</code> -- the items are not posted successfully.</li> <li>
		 * any other result -- no message is shown.</li>
		 * 
		 */
		case R.layout.submit_two:
			switch (resultCode) {
			case 20:
				showToast("操作成功！");
				break;
			case 21:
				showToast("提交失败！");
				break;
			default:
				break;
			}
			// Cleared whatever the result, so the reload cannot restart the submit chain.
			submitted = false;
			readIntentExtras();
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Buttons and the dialog are set up before readIntentExtras, which uses both. Without a login
	 * code the screen goes to LoginActivity and closes itself.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * If LoginServices.getNbbmCode() is null, it means not landed or login
		 * failed, return to logInActivity
		 */
		if (!"".equals(LoginServices.getNbbmCode())
				&& LoginServices.getNbbmCode() != null
				&& !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			context = this;
			setContentView(R.layout.xxbs_layout);

			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			loadingDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
			readIntentExtras();
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			finish();
		}
	}
}
