/*
 * Shows the details of one record, loaded by a background thread, and offers process and submit
 * actions chosen by the record's status. onCreate checks the login code, sets the layout, finds
 * the two action buttons, shows a cancellable progress dialog and calls readIntent, which reads
 * the launching extras and starts the detail-load thread. fillViews writes the details array into
 * the labels and tidies the date and opinion text; updateButtons picks the visible button from
 * status and closes the dialog. onActivityResult chains the process step into two submit steps and
 * reloads the record afterwards, using handled to carry that state between calls.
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

import belviRel.util.StringConstants;

public class XFGL_InfoActivity extends Activity {
	private static final String[] OPTIONS = { "同意通过", "返回修改", "否决废弃" };

	TextView docNoView;
	TextView typeView;
	TextView handlerNameView;
	TextView handleDateView;
	TextView phoneView;
	TextView unitView;
	TextView itemNameView;
	TextView titleView;
	TextView internalOpinionView;
	TextView txtOpinionPs;
	TextView txtHandleResult;
	TextView txtRemarks;
	// 本页中处理详细数据
	String[] details;
	Button operationButton;
	Button submitButton;
	Intent intent;
	Context context;
	ProgressDialog progressDialog;

	String uno = null;
	/**
	 * Stays "all" unless the launching Intent has a dbfl extra.
	 */
	String filterType = "all";

	String internalCode = "";
	String remark = "";
	String status = ""; // 标记当前信件的处理步骤
	String deptName = ""; // 来文单位
	String docName = "";
	/**
	 * Set true by a successful process result and cleared after the second submit step. While
	 * true, a reload that finds status 1100 opens the first submit step without a button press.
	 */
	private boolean handled = false;

	void setStatusText(String dept) {

	}

	final void loadAttachments() {
		XFGLMoveUpdateThread thmth = new XFGLMoveUpdateThread(this);

		thmth.start();

	};
	final Handler uiHandler = new Handler();

	final Runnable updateRunnable = new XFGLInfoLoadRunnable(this);


	Handler handler = new XFGLInfoHandler(this);


	final Runnable refreshRunnable = new XFGLProcessFailedRunnable(this);

	final void refreshData() {
		XFGLMoveGetDateThread mqt = new XFGLMoveGetDateThread(this);
		mqt.start();

	}
	/**
	 * 读取Intent
	 */
	private void readIntent() {
		// Runs at start-up and again after each process or submit result, so the record is
		// reloaded and the buttons follow the new status.
		intent = getIntent();
		uno = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		docName = intent.getStringExtra("DXNM");
		deptName = intent.getStringExtra("BMMC");
		Log.i("moa", "ZYDH:---------------" + docName + "," + internalCode + ","
				+ deptName + ",," + uno);
		// 优先使用参数dbfl
		if (intent.hasExtra("dbfl"))
			filterType = intent.getStringExtra("dbfl");
		setStatusText(deptName);
		// Each call starts a new detail-load thread, so every reload fetches the record again.
		loadDetails();
	}

	private void loadDetails() {
		XFGLLoadDetailThread langth = new XFGLLoadDetailThread(this);

		langth.start();

	}
	final void fillViews() {
		docNoView = (TextView) findViewById(R.id.txtWJBM);
		typeView = (TextView) findViewById(R.id.txtXFLX);
		handlerNameView = (TextView) findViewById(R.id.txtSLXM);
		handleDateView = (TextView) findViewById(R.id.txtSLRQ);
		itemNameView = (TextView) findViewById(R.id.txtXFXM);
		unitView = (TextView) findViewById(R.id.txtXFDW);
		phoneView = (TextView) findViewById(R.id.txtLXDH);
		titleView = (TextView) findViewById(R.id.txtWJBT);
		internalOpinionView = (TextView) findViewById(R.id.txtNBYJ);
		txtOpinionPs = (TextView) findViewById(R.id.txtPSYJ);
		txtHandleResult = (TextView) findViewById(R.id.txtCLJG);
		txtRemarks = (TextView) findViewById(R.id.txtBZXX);

		// When entry 13 reads 办结, three table rows are hidden. The comparison is called on the
		// entry itself, so that entry must not be null.
		if (details[13].equals("办结")) {
			TableRow t1 = (TableRow) findViewById(R.id.t1);
			TableRow t2 = (TableRow) findViewById(R.id.t2);
			TableRow t3 = (TableRow) findViewById(R.id.t3);
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
		}

		docNoView.setText(details[1]);
		typeView.setText(details[2]);
		handlerNameView.setText(details[3]);
		// Slashes become dashes so the value fits the pattern. Parsing and formatting again
		// zero-pads the month and day and drops any time part, so the result is yyyy-MM-dd. If
		// parsing fails, the raw text, cut to at most 10 characters, is used instead.
		String date = details[4].replaceAll("/","-");

		SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
		try {
			date =sdf.format(sdf.parse(date)) ;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		handleDateView.setText(date.length() > 10 ? date.substring(0, 10) : date);
		itemNameView.setText(details[6]);
		unitView.setText(details[5]);
		phoneView.setText(details[7]);
		titleView.setText(details[8]);
		//内部意见和批示意见，转为空格换行格式
		internalOpinionView.setText(details[9].replace(" 时间", "\r\n时间"));
		txtOpinionPs.setText(details[10].replace(" 时间", "\r\n时间"));
		txtHandleResult.setText(details[11]);
		txtRemarks.setText(details[12]);
	}


	/**
	 * Only status 0011 shows the process button and only 1100 shows the submit button; any other
	 * status hides the whole top bar. Each branch ends by closing the progress dialog, which is
	 * why this runs after a load.
	 */
	protected void updateButtons() {
		if (status.equalsIgnoreCase("0011")) {
			RelativeLayout nlayout = (RelativeLayout)findViewById(R.id.layout_topmen);
			nlayout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);

			operationButton.setOnClickListener(new XFGLDocDealClickListener(this));
		} else if (status.equalsIgnoreCase("1100")) {
			RelativeLayout nlayout = (RelativeLayout)findViewById(R.id.layout_topmen);
			nlayout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);

			submitButton.setOnClickListener(new XFGLSubmitOneClickListener(this));

			// After a successful process step, the reload lands here and the first submit step
			// opens directly. Its request code is the submit_one layout id, matching the case in
			// onActivityResult.
			if (handled) {
				Intent nIntent = new Intent();
				nIntent.putExtra("NBBM", internalCode);
				nIntent.putExtra("BMMC", deptName);
				nIntent.putExtra("DXNM", docName);

				nIntent.setClass(XFGL_InfoActivity.this, Submit_One_Activity.class);
				startActivityForResult(nIntent, R.layout.submit_one);
			}
		} else {
			RelativeLayout nlayout = (RelativeLayout)findViewById(R.id.layout_topmen);
			nlayout.setVisibility(View.GONE);
		}
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	void showToast(CharSequence note) {
		Toast.makeText(this, note, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Layout ids serve as request codes here. Result 20 means success and 21 failure; any
		// other result for doc_deal or submit_one shows nothing.
		switch (requestCode) {
		case R.layout.doc_deal:
			// Setting handled before the reload lets updateButtons open the first submit step if
			// the new status is 1100.
			if (resultCode == 20) {
				handled = true;
				showToast("处理成功！");
				readIntent();
			} else if (resultCode == 21)
				showToast("处理失败，请稍候再试或联系管理员！");
			break;
		case R.layout.submit_one:
			// Only success moves on to the second step, which receives StringConstants.firstValue
			// as choicedstateNbbm. That static value is read here, not taken from the returned
			// data Intent.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
				Intent dIntent = new Intent();
				dIntent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				dIntent.putExtra("BMMC", deptName);
				dIntent.putExtra("NBBM", internalCode);
				dIntent.setClass(XFGL_InfoActivity.this, Submit_Two_Activity.class);
				startActivityForResult(dIntent, R.layout.submit_two);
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
			// Runs for any result of the second step, so a later reload does not reopen the first
			// step; the record is then reloaded to show its new status.
			handled = false;
			readIntent();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "".equals runs first, so a null login code is caught by the second test without an
		// exception.
		if ("".equals(belviRel.services.LoginServices.getNbbmCode())
				|| belviRel.services.LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(belviRel.services.LoginServices.getNbbmCode())) {
			Intent loadIntent = new Intent(XFGL_InfoActivity.this,
					LoginActivity.class);
			startActivity(loadIntent);
			finish();
		} else {
			context = this;
			setContentView(R.layout.xinfangguanli);

			// Both buttons are found before readIntent starts the load, because updateButtons sets
			// their visibility and listeners.
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			// updateButtons closes it after the load. It can be cancelled with Back.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
			readIntent();
		}
	}
}
