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
 * Detail screen for an information-report document. Loads its row on a worker thread and shows
 * operations by state code.
 */
public class XXBS_InfoActivity extends Activity {
	String[] rowData;

	TextView docCodeView;
	TextView titleView;
	TextView categoryView;
	TextView applyUnitView;
	TextView contactNameView;
	TextView editorNameView;
	TextView reviewOpinionView;
	TextView approveOpinionView;
	TextView leaderOpinionView;
	TextView remarkView;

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
	 * Built on the main thread during construction, so posted runnables may touch views.
	 */
	final Handler handler = new Handler();

	final Runnable reloadTask = new XxbsInfoRefreshRunnable(this);
	Handler resultHandler = new XXBSMessageHandler(this);

	final Runnable fetchTask = new XXBSFailRunnable(this);

	void setTitleText(String unitName) {
		TextView title = (TextView) findViewById(R.id.TxtTitle);
	}

	/**
	 * Starts the worker thread that loads data from the server.
	 */
	final void loadFromServer() {
		new XXBSUpdateThread(this).start();
	}

	/**
	 * Starts the worker thread that updates the state of the document.
	 */
	final void submitToServer() {

		new XXBSDateThread(this).start();

	}

	/**
	 * Runs from onCreate and again after doc_deal and submit_two results, starting a new load each
	 * time.
	 */
	private void readIntentExtras() {
		intent = getIntent();
		userNo = intent.getStringExtra("uno");
		unitCode = intent.getStringExtra("NBBM");
		objectName = intent.getStringExtra("DXNM");
		unitName = intent.getStringExtra("BMMC");
		// Without the extra, filterType keeps its value, "all" at first.
		if (intent.hasExtra("dbfl")) {
			filterType = intent.getStringExtra("dbfl");
		}

		titleView = (TextView) findViewById(R.id.txtWJBT);
		docTitle = intent.getStringExtra("WJBT");

		setTitleText(unitName);
		fetchDetail();
		// loadingDialog must be non-null; onCreate creates it before calling here.
		loadingDialog.show();
	}

	private void fetchDetail() {
		new XXBSLoadThread(this).start();
	}

	/**
	 * Expects rowData to hold at least 11 entries (indexes 1 to 10). It sets view text, so it must
	 * run on the UI thread.
	 */
	final void bindDetailViews() {

		titleView = (TextView) findViewById(R.id.txtWJBT);
		docCodeView = (TextView) findViewById(R.id.txtWJBM);
		categoryView = (TextView) findViewById(R.id.txtBSLB);
		applyUnitView = (TextView) findViewById(R.id.txtSQDW);
		contactNameView = (TextView) findViewById(R.id.txtLXRM);

		editorNameView = (TextView) findViewById(R.id.txtBJRM);
		reviewOpinionView = (TextView) findViewById(R.id.txtSHYJ);
		approveOpinionView = (TextView) findViewById(R.id.txtHGYJ);
		leaderOpinionView = (TextView) findViewById(R.id.txtLDYJ);
		remarkView = (TextView) findViewById(R.id.txtBZXX);

		titleView.setText(rowData[1]);
		docCodeView.setText(rowData[2]);// documentNumber
		categoryView.setText(rowData[3]);// 申报类别
		applyUnitView.setText(rowData[4]);// 申报单位
		contactNameView.setText(rowData[5]);// 填报人
		editorNameView.setText(rowData[6]);// 编辑人
		// The three opinion fields each start "时间" on a new line so the time shows under the
		// opinion.
		reviewOpinionView.setText(rowData[7].replace("时间", "\r\n时间"));
		approveOpinionView.setText(rowData[8].replace("时间", "\r\n时间"));
		leaderOpinionView.setText(rowData[9].replace("时间", "\r\n时间"));
		remarkView.setText(rowData[10]);
	}

	/**
	 * Update the components of the <em>Top Menu</em> according to current state
	 * of the selected document. For example, <code>operationButton</code> and
	 * <code>submitButton</code> are set to VISIBLE or GONE, callbacks
	 * for the buttons are assigned.
	 */
	protected void updateTopMenu() {
		// "0011" offers the operation button and "1100" the submit button. Other codes hide the
		// menu.
		if (stateCode.equalsIgnoreCase("0011")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new XXBSDocDealListener(this));
		} else if (stateCode.equalsIgnoreCase("1100")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new XXBSSubmitListener(this));

			// Only true after a successful doc_deal, so state "1100" then opens
			// Submit_One_Activity on its own.
			if (submitted) {
				Intent nintent = new Intent();
				nintent.putExtra("NBBM", unitCode);
				nintent.putExtra("BMMC", unitName);
				nintent.putExtra("DXNM", objectName);
				nintent.setClass(this, Submit_One_Activity.class);

				// The request code is the layout id, matched again in onActivityResult.
				startActivityForResult(nintent, R.layout.submit_one);
			}
		} else {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}

		// Closes the dialog from onCreate once the menu matches the loaded state.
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
				// Set before reloading so the next "1100" state moves on to Submit_One_Activity.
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
			// Only 20 continues to Submit_Two_Activity. Other results stop without a message.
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
			// Reset for every result so the reload does not restart Submit_One_Activity.
			submitted = false;
			readIntentExtras();
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Without a login code it sends the user to LoginActivity and finishes. Otherwise the buttons
	 * and dialog are set before readIntentExtras uses them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/*
		 * If LoginServices.getNbbmCode() is null, it means not landed or login
		 * failed, return to logInActivity
		 */
		if (LoginServices.getNbbmCode() != null
				&& !LoginServices.getNbbmCode().equals("")
				&& !LoginServices.getNbbmCode().equals("00000-000-0000-0000-000")) {
			context = this;
			setContentView(R.layout.xinxibaosong);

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
