/*
 * Shows the detail record of one document and lets the user act on it. onCreate checks the login
 * code, then creates the two buttons and a cancelable progress dialog before loadExtras reads the
 * launch extras, sets the titles and starts MsgInfoDetailThread. fillFields writes the string
 * array detailFields into the view rows, and updateOperationButtons picks the visible button from
 * stateCode and dismisses the dialog. onActivityResult chains the two submit screens and calls
 * loadExtras again after a finished action, while submitted carries state across that reload.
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

public class MsgInfoActivity extends Activity {
	/**
	 * 发文信息
	 */
	String[] detailFields;// 节点值，用于保存明细信息
	Button operationButton;
	Button submitButton;

	Intent launchIntent;
	Context context;

	// 正在加载标识框
	ProgressDialog progressDialog;

	TextView fwwhView;
	TextView titleView;
	TextView ygbmView;
	TextView submitTimeView;
	TextView ygrmView;
	TextView lxdhView;
	TextView shyjView;
	TextView hqyjView;
	TextView hgyjView;
	TextView xgldyjView;
	TextView ldqfView;
	TextView psyjView;
	TextView bzxxView;

	String dbCategory = "all";// 待办分类
	String unoCode = null;

	String docNumber = "";// 内部编码
	String recipientName = "";// 对象名
	String docTitle = "";
	/**
	 * The starting value 0000 matches neither state that updateOperationButtons checks, so the top
	 * button bar is hidden.
	 */
	String stateCode = "0000";// 节点状态
	String deptName = "";// 部门名称

	// 提交对话框
	Submit_One_Activity submitoneactivity = new Submit_One_Activity();

	/**
	 * Set after a successful doc_deal result and cleared after the second submit screen returns.
	 * While it is true and stateCode is 1100, updateOperationButtons opens Submit_One_Activity on
	 * its own.
	 */
	private boolean submitted = false;

	final Handler handlerDateUpdate = new Handler();

	final Runnable runnableDateUpdate = new MsgInfoLoadRunnable(this);

	Handler dataHandler = new MsgInfoHandler(this);

	final Runnable updateDate = new MsgInfoErrorRunnable(this);

	void showTitle(String deptName) {

		// 标题
		TextView dispTitle = ((TextView) findViewById(R.id.TxtTitle));
		// Only ZHBG_XZFW_JBXX gets a heading here, and it is the only code MsgFrameActivity routes
		// to this activity. Any other code shows 尚未开通.
		if (deptName.equalsIgnoreCase("ZHBG_XZFW_JBXX"))
			dispTitle.setText("示范学院发文单");
		else
			dispTitle.setText("尚未开通");

	}

	final void startLoadThread() {
		Thread objDetailThread = new MsgInfoUpdateThread(this);
		objDetailThread.start();
	}

	final void startRefreshThread() {
		Thread objDetailThread = new MsgInfoDateThread(this);
		objDetailThread.start();
	}

	/**
	 * 传递数据
	 */
	private void loadExtras() {
		launchIntent = getIntent();
		unoCode = launchIntent.getStringExtra("uno");
		docNumber = launchIntent.getStringExtra("NBBM");
		recipientName = launchIntent.getStringExtra("DXNM");
		deptName = launchIntent.getStringExtra("BMMC");
		// dbfl is read only when present, so the all default survives a launch without it; the
		// other extras become null when absent.
		if (launchIntent.hasExtra("dbfl"))
			dbCategory = launchIntent.getStringExtra("dbfl");
		// 标题
		titleView = (TextView) findViewById(R.id.txtWJBT);
		docTitle = launchIntent.getStringExtra("WJBT");
		titleView.setText(docTitle);

		// 标题
		showTitle(deptName);
		// This runs on every call, so each reload started from onActivityResult fetches the detail
		// again.
		startDetailThread();
	}

	/**
	 * 获取发文详细信息
	 */
	private void startDetailThread() {
		Thread objDetailThread = new MsgInfoDetailThread(this);
		objDetailThread.start();
	}

	final void fillFields() {
		// 文号
		fwwhView = (TextView) findViewById(R.id.txtFWWH);
		// 文件标题
		titleView = (TextView) findViewById(R.id.txtWJBT);
		// 拟稿部门
		ygbmView = (TextView) findViewById(R.id.txtYGBM);
		// 提交时间
		submitTimeView = (TextView) findViewById(R.id.txtTJSJ);
		// 拟稿人姓名
		ygrmView = (TextView) findViewById(R.id.txtYGRM);
		// 联系电话
		lxdhView = (TextView) findViewById(R.id.txtLXDH);

		// 主管领导和校领导意见
		shyjView = (TextView) findViewById(R.id.txtSHYJ);
		hqyjView = (TextView) findViewById(R.id.txtHQYJ);
		hgyjView = (TextView) findViewById(R.id.txtHGYJ);
		xgldyjView = (TextView) findViewById(R.id.txtXGLDYJ);
		ldqfView = (TextView) findViewById(R.id.txtLDQF);
		psyjView = (TextView) findViewById(R.id.txtPSYJ);
		bzxxView = (TextView) findViewById(R.id.txtBZXX);
		System.out.println("sa[15]:" + detailFields[15]);

		// When field 16 equals 办结, rows t1 to t6 are hidden, and the remaining fields are still
		// filled.
		if (detailFields[16].equals("办结")) {
			TableRow t1 = (TableRow) findViewById(R.id.t1);
			TableRow t2 = (TableRow) findViewById(R.id.t2);
			TableRow t3 = (TableRow) findViewById(R.id.t3);
			TableRow t4 = (TableRow) findViewById(R.id.t4);
			TableRow t5 = (TableRow) findViewById(R.id.t5);
			TableRow t6 = (TableRow) findViewById(R.id.t6);
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
			t4.setVisibility(View.GONE);
			t5.setVisibility(View.GONE);
			t6.setVisibility(View.GONE);
		}

		// The number is field 1, then field 2 inside 〔〕, then field 3 followed by 号; for example,
		// fields A, 12 and 5 give A〔12〕5号.
		fwwhView.setText(detailFields[1] + "〔" + detailFields[2] + "〕"
				+ detailFields[3] + "号");

		titleView.setText(detailFields[4]);
		ygbmView.setText(detailFields[5]);
		String date = detailFields[6];

		// 统一为年-月-日格式
		date = date.replaceAll("/", "-");
		String ymd = "yyyy-MM-dd";
		SimpleDateFormat ofDateFormat1 = new SimpleDateFormat(ymd);
		try {
			// parse reads only the leading year-month-day and ignores anything after it.
			// Reformatting therefore pads month and day to two digits and drops a trailing time.
			// On ParseException the slash-converted string is shown unchanged.
			Date dateTime = ofDateFormat1.parse(date);
			date = ofDateFormat1.format(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		submitTimeView.setText(date);

		ygrmView.setText(detailFields[7]);
		lxdhView.setText(detailFields[8]);
		// Each opinion text gets a line break before every 时间, so each timestamp starts a new
		// line. Field 15 goes to xgldyjView, out of index order, and field 14 is shown without
		// this change.
		shyjView.setText(detailFields[9].replace("时间", "\r\n时间"));
		hqyjView.setText(detailFields[10].replace("时间", "\r\n时间"));
		hgyjView.setText(detailFields[11].replace("时间", "\r\n时间"));
		xgldyjView.setText(detailFields[15].replace("时间", "\r\n时间"));
		ldqfView.setText(detailFields[12].replace("时间", "\r\n时间"));
		psyjView.setText(detailFields[13].replace("时间", "\r\n时间"));
		bzxxView.setText(detailFields[14]);
	}

	/**
	 * 根据当前节点是否允许操作来决定显示或隐藏按钮。
	 */
	protected void updateOperationButtons() {

		// State 0011 shows only the operation button and 1100 only the submit button, both inside
		// layout_topmen; any other state hides that bar.
		if (stateCode.equalsIgnoreCase("0011")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new MsgInfoDocDealListener(this));

		} else if (stateCode.equalsIgnoreCase("1100")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new MsgInfoSubmitListener(this));
			// The reload after a successful doc_deal result lands here. With submitted true, the
			// first submit screen opens straight away with the document code, BMMC and DXNM, and
			// its result returns under request code R.layout.submit_one.
			if (submitted == true) {
				Intent intent = new Intent();
				intent.putExtra("NBBM", docNumber);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("DXNM", recipientName);
				intent.setClass(MsgInfoActivity.this, Submit_One_Activity.class);
				startActivityForResult(intent, R.layout.submit_one);
			}

		} else {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}
		// The dialog is dismissed after every branch, which ends the loading state shown from
		// onCreate.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void showToast(CharSequence stringColor) {
		Toast.makeText(this, stringColor, Toast.LENGTH_SHORT).show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Request codes are layout resource ids. Result code 20 marks success and 21 marks failure
		// for the screens handled here.
		switch (requestCode) {

		case R.layout.submit_one:
			if (20 == resultCode) {
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
				Intent intent1 = new Intent();
				// The second submit screen receives StringConstants.firstValue, a static value
				// read at this moment, as choicedstateNbbm.
				intent1.putExtra("choicedstateNbbm",
						StringConstants.firstValue);
				intent1.putExtra("BMMC", deptName);
				intent1.putExtra("NBBM", docNumber);
				intent1.setClass(MsgInfoActivity.this, Submit_Two_Activity.class);
				startActivityForResult(intent1, R.layout.submit_two);
			}
			break;
		case R.layout.submit_two:
			switch (resultCode) {
			case 20:
				showToast("操作成功！");
				break;
			case 21:
				showToast("提交失败！");
				break;
			}
			// Any result from the second screen, including a code other than 20 or 21, clears
			// submitted and reloads, so the automatic opening in updateOperationButtons does not
			// fire again.
			submitted = false;
			loadExtras();
			break;
		case R.layout.doc_deal:
			if (20 == resultCode) {
				showToast("处理成功！");
				// 提交后消除提交按钮
				submitted = true;
				((RelativeLayout) findViewById(R.id.layout_topmen))
						.setVisibility(View.GONE);
				loadExtras();
			} else if (21 == resultCode) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The buttons and progressDialog are set before loadExtras, which leads to
		// updateOperationButtons, where the dialog is dismissed.
		if (LoginServices.getNbbmCode() == null
				|| "".equals(LoginServices.getNbbmCode())
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent go_to_login = new Intent(MsgInfoActivity.this,
					LoginActivity.class);
			startActivity(go_to_login);
			MsgInfoActivity.this.finish();

		} else {

			context = this;
			setContentView(R.layout.fawenguanli);

			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);
			progressDialog = ProgressDialog.show(MsgInfoActivity.this, "请稍候",
					"正在连接服务器...", true, true);
			loadExtras();

		}
	}

}
