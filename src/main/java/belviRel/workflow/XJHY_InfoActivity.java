/*
 * Shows the details of one record, fetched by a background thread, and offers process and submit
 * actions chosen by its status. onCreate checks the login code, sets the layout, finds the
 * operation and submit buttons, shows a cancellable progress dialog and calls readIntent, which
 * stores the launching extras and starts XjhyLoadDetailThread. fillViews maps the details array
 * onto seventeen-odd labels and trims the date; updateButtons picks a button from status and
 * closes the dialog. onActivityResult runs the process step, then two submit steps, and reloads
 * the record, with handled carrying the state across those results.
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

public class XJHY_InfoActivity extends Activity {
	private static final String[] OPTIONS = { "同意通过", "返回修改", "否决废弃" };
	// 本页中处理详细数据
	String[] details;
	TextView applyDateView;
	TextView applyUnitView;
	TextView leaderView;
	TextView phoneView;
	TextView titleView;
	TextView situationView;
	TextView txtApplyTime;
	TextView reporterView;
	TextView txtAttendee;
	TextView reviewOpinionView;
	TextView leaderOpinionView;
	TextView txtMeetingType;
	TextView txtTopic;
	TextView txtRemarks;
	Button operationButton;
	Button submitButton;
	Intent intent;
	Context context;
	ProgressDialog progressDialog;

	String uno = null;
	/**
	 * Replaced only when the launching Intent carries dbfl.
	 */
	String filterType = "all";

	String internalCode = "";
	String remark = "";
	String status = ""; // 标记当前信件的处理步骤
	String deptName = ""; // 来文单位
	String docName = "";
	/**
	 * True between a successful process result and the end of the second submit step;
	 * updateButtons uses it to open the first submit step by itself when status is 1100.
	 */
	private boolean handled = false;

	void setStatusText(String dept) {
	}

	final void loadAttachments() {
		XJHYMoveUpdateThread thmth = new XJHYMoveUpdateThread(this);
		thmth.start();
	};
	final void refreshData() {
		QueryDateThread qdtth = new QueryDateThread(this);
		qdtth.start();
	}

	final Handler uiHandler = new Handler();
	final Runnable updateRunnable = new XJHYInfoLoadRunnable(this);
	Handler handler = new XJHYInfoHandler(this);
	final Runnable refreshRunnable = new XJHYProcessFailedRunnable(this);
	/**
	 * 读取Intent
	 */
	private void readIntent() {
		// Runs at start-up and again after each process or submit result, reloading the record so
		// the buttons follow the new status.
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
		// Starts a new thread on every call, so each result handled in onActivityResult refetches
		// the record.
		loadDetails();
	}

	private void loadDetails() {
		XjhyLoadDetailThread langth = new XjhyLoadDetailThread(this);

		langth.start();

	}

	final void fillViews() {
		applyDateView = (TextView) findViewById(R.id.txtSQRQ);
		applyUnitView = (TextView) findViewById(R.id.txtSQDW);
		leaderView = (TextView) findViewById(R.id.txtFZR);
		phoneView = (TextView) findViewById(R.id.txtLXDH);
		titleView = (TextView) findViewById(R.id.txtWJBT);
		situationView = (TextView) findViewById(R.id.txtJBQK);
		txtApplyTime = (TextView) findViewById(R.id.txtSQSJ);
		reporterView = (TextView) findViewById(R.id.txtBGR);
		txtAttendee = (TextView) findViewById(R.id.txtDBXB);
		reviewOpinionView = (TextView) findViewById(R.id.txtSHYJ);
		leaderOpinionView = (TextView) findViewById(R.id.txtLDYJ);
		txtMeetingType = (TextView) findViewById(R.id.txtHYLX);
		txtTopic = (TextView) findViewById(R.id.txtHYZC);
		txtRemarks = (TextView) findViewById(R.id.txtBZXX);

		// The 办结 value in entry 17 hides four table rows; equals is called on the entry, so it
		// must be non-null.
		if (details[17].equals("办结")) {
			TableRow t1 = (TableRow) findViewById(R.id.t1);
			TableRow t2 = (TableRow) findViewById(R.id.t2);
			TableRow t3 = (TableRow) findViewById(R.id.t3);
			TableRow t4 = (TableRow) findViewById(R.id.t4);
			
			t1.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
			t3.setVisibility(View.GONE);
			t4.setVisibility(View.GONE);
		}
		// This pattern needs a time part. On a successful parse the value comes back zero-padded
		// as yyyy-MM-dd HH:mm:ss, and its first 10 characters are the date. A value without a time
		// part fails to parse, so its raw dashed text is cut to at most 10 characters instead.
		String date = details[1].replaceAll("/","-");

		SimpleDateFormat sdf= 
		new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			date =sdf.format(sdf.parse(date)) ;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		applyDateView.setText(date.substring(0, Math.min(10, date.length())));
		applyUnitView.setText(details[2]);
		leaderView.setText(details[3]);
		phoneView.setText(details[4]);
		// Entries 9 and 10 are not shown.
		titleView.setText(details[5]);		
		situationView.setText(details[6]);
		reporterView.setText(details[7]);
		reviewOpinionView.setText(details[8]);
		// From here the mapping is not in view order: entry 11 goes to the leader opinion and
		// entry 13 to the apply time.
		leaderOpinionView.setText(details[11]);
		txtMeetingType.setText(details[12]);
		txtApplyTime.setText(details[13]);
		txtAttendee.setText(details[14]);
		txtTopic.setText(details[15]);
		txtRemarks.setText(details[16]);
	}

	/**
	 * Status 0011 shows only the operation button and 1100 only the submit button; any other value
	 * hides the top bar. The progress dialog is closed in every case.
	 */
	protected void updateButtons() {
		if (status.equalsIgnoreCase("0011")) {
			RelativeLayout nlayout = (RelativeLayout)findViewById(R.id.layout_topmen);
			nlayout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);

			operationButton.setOnClickListener(new XjhyDocDealListener(this));
		} else if (status.equalsIgnoreCase("1100")) {
			RelativeLayout nlayout = (RelativeLayout)findViewById(R.id.layout_topmen);
			nlayout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);

			submitButton.setOnClickListener(new XjhySubmitListener(this));

			// Set by a successful process result, so the first submit step opens as soon as the
			// reload reports status 1100. Its request code, the submit_one layout id, routes its
			// result to the matching case below.
			if (handled) {
				Intent nIntent = new Intent();
				nIntent.putExtra("NBBM", internalCode);
				nIntent.putExtra("BMMC", deptName);
				nIntent.putExtra("DXNM", docName);

				nIntent.setClass(XJHY_InfoActivity.this, Submit_One_Activity.class);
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
		// Request codes are layout ids, and results 20 and 21 mean success and failure. Other
		// result codes for doc_deal or submit_one are ignored.
		switch (requestCode) {
		case R.layout.doc_deal:
			if (resultCode == 20) {
				handled = true;
				showToast("处理成功！");
				readIntent();
			} else if (resultCode == 21)
				showToast("处理失败，请稍候再试或联系管理员！");
			break;
		case R.layout.submit_one:
			// Only a successful first step opens the second, which receives the static
			// StringConstants.firstValue as choicedstateNbbm.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
				Intent dIntent = new Intent();
				dIntent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				dIntent.putExtra("BMMC", deptName);
				dIntent.putExtra("NBBM", internalCode);
				dIntent.setClass(XJHY_InfoActivity.this, Submit_Two_Activity.class);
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
			// Cleared whatever the second step returned, so the reload that follows cannot reopen
			// the first step.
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
		// The null test comes second, but "".equals(null) is simply false, so a null code does not
		// throw.
		if ("".equals(belviRel.services.LoginServices.getNbbmCode())
				|| belviRel.services.LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(belviRel.services.LoginServices.getNbbmCode())) {
			Intent loadIntent = new Intent(XJHY_InfoActivity.this,
					LoginActivity.class);
			startActivity(loadIntent);
			finish();
		} else {
			context = this;
			setContentView(R.layout.xiaojihuiyi);

			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			// updateButtons closes it after the load. It can be cancelled with Back.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
			// Called after both buttons are found, because the load ends in updateButtons, which
			// changes them.
			readIntent();
		}
	}
}
