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

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

/**
 * Detail screen for one document. Its keys come from the launching intent, the row is loaded on a
 * worker thread, and the top menu follows the state code.
 */
public class XWHYJY_InfoActivity extends Activity {
	String[] rowData;
	TextView docNumberView;
	TextView titleView;
	TextView staffCodeView;
	TextView dateView;
	TextView staffNameView;

	TextView phoneView;
	TextView opinionView;
	TextView rejectOpinionView;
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
	 * Created while the activity is built on the main thread, so runnables posted to it run where
	 * views may be touched.
	 */
	final Handler handler = new Handler();

	final Runnable reloadTask = new XwhyjyRefreshRunnable(this);
	Handler resultHandler = new XwhyjyHandler(this);

	final Runnable fetchTask = new XwhyjyFailureRunnable(this);

	void setTitleText(String unitName) {
		TextView title = (TextView) findViewById(R.id.TxtTitle);
		title.setText("示例学院校务会纪要");

	}

	/**
	 * Starts the worker thread that loads data from the server.
	 */
	final void loadFromServer() {
		new XwhyjyUpdateThread(this).start();
	}

	/**
	 * Starts the worker thread that updates the state of the document.
	 */
	final void submitToServer() {
		new XwhyjyQueryCodeThread(this).start();
	}

	/**
	 * Runs from onCreate and again after doc_deal and submit_two results, so every call starts a
	 * new detail load for the same intent.
	 */
	private void readIntentExtras() {
		intent = getIntent();
		userNo = intent.getStringExtra("uno");
		unitCode = intent.getStringExtra("NBBM");
		objectName = intent.getStringExtra("DXNM");
		unitName = intent.getStringExtra("BMMC");
		// If the extra is absent, the current filterType stays, so it remains "all" unless a
		// caller sends one.
		if (intent.hasExtra("dbfl")) {
			filterType = intent.getStringExtra("dbfl");
		}

		titleView = (TextView) findViewById(R.id.txtWJBT); 
		docTitle = intent.getStringExtra("WJBT");

		setTitleText(unitName);
		fetchDetail();
	}

	private void fetchDetail() {
		new XwhyjyLoadDetailThread(this).start();
	}

	/**
	 * Expects rowData to hold at least 13 entries (indexes 1 to 12). It touches views, so it must
	 * run on the UI thread.
	 */
	final void bindDetailViews() {


		docNumberView = (TextView) findViewById(R.id.txtFWWH);
		titleView = (TextView) findViewById(R.id.txtWJBT);
		staffCodeView = (TextView) findViewById(R.id.txtYGBM);
		dateView = (TextView) findViewById(R.id.txtYGSJ);
		staffNameView = (TextView) findViewById(R.id.txtYGRM);

		phoneView = (TextView) findViewById(R.id.txtLXDH);
		opinionView = (TextView) findViewById(R.id.txtSHYJ);
		rejectOpinionView = (TextView) findViewById(R.id.txtHGYJ);
		leaderOpinionView = (TextView) findViewById(R.id.txtLDQF);
		remarkView = (TextView) findViewById(R.id.txtBZXX);

		// The document number joins fields 1 to 3 with no separator, e.g. "X" + "12" + "3" gives
		// "X123".
		String docNumber = rowData[1] + rowData[2] + rowData[3];
		docNumberView.setText(docNumber);// documentNumber

		titleView.setText(rowData[4]);
		staffCodeView.setText(rowData[5]);
		String date= rowData[6];
		// Slashes become dashes so the value can match the yyyy-MM-dd HH:mm:ss pattern. If parsing
		// fails, the dashed string is kept as it is.
		date=date.replaceAll("/", "-");
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date = simpleDateFormat.format(simpleDateFormat.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Keeps only the yyyy-MM-dd part. A value shorter than 10 characters is shown as it
		// is.
		String newDate=date.length() >= 10 ? date.substring(0, 10) : date;
		dateView.setText(newDate);//申报时间
		staffNameView.setText(rowData[7]);//申报人
		phoneView.setText(rowData[8]);
		opinionView.setText(rowData[9]);
		// Each "时间" starts a new line so the timestamp sits under its opinion text.
		rejectOpinionView.setText(rowData[10].replace("时间", "\r\n时间"));
		leaderOpinionView.setText(rowData[11].replace("时间", "\r\n时间"));

		remarkView.setText(rowData[12]);
	}

	/**
	 * Update the components of the <em>Top Menu</em> according to current state
	 * of the selected document. For example, <code>operationButton</code> and
	 * <code>submitButton</code> are set to VISIBLE or GONE, callbacks
	 * for the buttons are assigned.
	 */
	protected void updateTopMenu() {
		if (stateCode.equalsIgnoreCase("0011")) {
			((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new XwhyjyDocDealListener(this));
		} else if (stateCode.equalsIgnoreCase("1100")) {
			((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new XwhyjySubmitListener(this));

			// After a successful doc_deal sets submitted, reaching state "1100" opens
			// Submit_One_Activity without a click.
			if (submitted) {
				Intent nintent = new Intent();
				nintent.putExtra("NBBM", unitCode);
				nintent.putExtra("BMMC", unitName);
				nintent.putExtra("DXNM", objectName);
				nintent.setClass(this, Submit_One_Activity.class);

				// The layout id doubles as the request code so onActivityResult can tell which
				// screen returned.
				startActivityForResult(nintent, R.layout.submit_one);
			}
		} else {
			((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
		}

		// Closes the dialog from onCreate once the menu reflects the loaded state.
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
		// Each request code is a layout id. Result 20 means success and 21 means failure.
		switch (requestCode) {

		case R.layout.doc_deal:
			if (resultCode == 20) {
				showToast("处理成功！");
				// Set before the reload so the next updateTopMenu in state "1100" continues into
				// Submit_One_Activity.
				submitted = true;
				((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
				readIntentExtras();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		/**
		 * Process the activity result of <code>Submit_One_Activity</code>.
		 */
		case R.layout.submit_one:
			// Only result 20 moves on to Submit_Two_Activity and passes StringConstants.firstValue
			// as choicedstateNbbm.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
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
			// Cleared before the reload so a state still at "1100" does not reopen
			// Submit_One_Activity.
			submitted = false;
			readIntentExtras();
			break;
		default:
			break;
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
	
    /**
     * Without a login code it opens LoginActivity and finishes, so this screen does not stay on
     * the back stack.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
  
      /*If LoginServices.getNbbmCode() is null, it means not landed or login failed, return to logInActivity*/
      if(LoginServices.getNbbmCode()!=null && !"".equals(LoginServices.getNbbmCode()) && !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))
      {
        context=this;
        setContentView(R.layout.xiaowuhuiyijiyao);

        operationButton = (Button) findViewById(R.id.BtnOperation);
        submitButton = (Button) findViewById(R.id.BtnOperation_submit);

        // updateTopMenu dismisses it after the load. The last argument lets the user
        // cancel it with back.
        loadingDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);
        readIntentExtras();
      }
      else
      {
        Intent intent=new Intent(this,LoginActivity.class);
        startActivity(intent);
        finish();
      }
    }

}
