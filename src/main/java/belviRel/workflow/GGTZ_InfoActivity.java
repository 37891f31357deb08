/*
 * Shows one notice record and drives its approval steps. If no valid login code is held, onCreate
 * sends the user to LoginActivity and finishes. Otherwise it inflates the layout, opens a progress
 * dialog and calls readIntent, which copies the intent extras into fields and starts
 * GgtzDetailThread. bindViews fills the text views from details, and updateButtons picks the
 * visible button from status and closes the dialog. onActivityResult chains the child screens: a
 * successful doc_deal sets submitted and reloads. A reload ending with status 1100 then opens
 * Submit_One_Activity, whose success opens Submit_Two_Activity, after which submitted is cleared
 * and the record reloads.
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

public class GGTZ_InfoActivity extends Activity {

	private static final String[] approveOptions = { "同意通过", "返回修改", "否决废弃" };
	Button submitButton;
	Button operationButton;
	TextView fwlxView;
	TextView sqdwView;
	TextView lxrView;
	TextView lxdhView;
	TextView tzbtView;
	TextView sqsjView;
	TextView bzxxView;
	TextView ldshView;
	TextView hgyjView;

	String dbfl = "all";
	Intent intent;
	ProgressDialog progressDialog;

	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String wjbt = "";

	/**
	 * Not assigned in this class. bindViews reads indices 1 through 10, so the array needs at
	 * least 11 entries.
	 */
	String[] details;
	String remark = "";
	/**
	 * Compared by updateButtons against "0011" and "1100". This default matches neither, so the
	 * top bar stays hidden.
	 */
	String status = "0000";
	String bmmcText = "";

	/**
	 * Set by a successful doc_deal result and cleared after submit_two. While it is true, an
	 * updateButtons call with status 1100 opens Submit_One_Activity without a click.
	 */
	private boolean submitted = false;
	Context context = null;
	final Handler handler = new Handler();
	Handler resultHandler = new InfoMessageHandler(this);
	final Runnable refreshRunnable = new InfoLoadRunnable(this);
	final Runnable delayedRunnable = new InfoErrorRunnable2(this);

	void setTitleText(String title) {
		TextView titleTextView = (TextView) findViewById(R.id.TxtTitle);
		titleTextView.setText("示例学院通知公告传阅单");
	}

	final void loadDetail() {
		new UpdateStatusThread(this).start();
	}

	final void loadFlow() {
		new GgtzStatusThread(this).start();
	}

	private void readIntent() {
		intent = this.getIntent();
		uno = intent.getStringExtra("uno");
		nbbm = intent.getStringExtra("NBBM");
		dxnm = intent.getStringExtra("DXNM");
		bmmcText = intent.getStringExtra("BMMC");
		if (intent.hasExtra("dbfl")) {
			dbfl = intent.getStringExtra("dbfl");
		}
		tzbtView = (TextView) findViewById(R.id.txtWJBT);
		wjbt = intent.getStringExtra("WJBT");
		this.setTitleText("示例学院公告通知处理笺");

		// Shows the dialog before the load thread starts, and updateButtons dismisses it. On a
		// reload from onActivityResult, this line reopens it.
		progressDialog.show();
		loadData();

	}

	private void loadData() {
		new GgtzDetailThread(this).start();
	}

	final void bindViews() {
		fwlxView = (TextView) findViewById(R.id.txtFWLX);
		sqdwView = (TextView) findViewById(R.id.txtSQDW);
		lxrView = (TextView) findViewById(R.id.txtLXR);
		lxdhView = (TextView) findViewById(R.id.txtLXDH);
		tzbtView = (TextView) findViewById(R.id.txtTZBT);
		sqsjView = (TextView) findViewById(R.id.txtSQSJ);
		bzxxView = (TextView) findViewById(R.id.txtBZXX);
		ldshView = (TextView) findViewById(R.id.txtLDSH);
		hgyjView = (TextView) findViewById(R.id.txtHGYJ);
		// Slashes become dashes so the text fits the pattern. The parse and format round trip pads
		// a single-digit month or day to two digits, and drops anything after the date. If parsing
		// fails, the dashed text is shown as is.
		String temp = details[4].replaceAll("/", "-");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date date = sdf.parse(temp);
			temp = sdf.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}

		// A record whose field at index 9 reads 办结 hides row t1. A null at that index throws here.
		if (details[9].equals("办结")) {
			TableRow t = (TableRow) (this.findViewById(R.id.t1));
			t.setVisibility(View.GONE);

		}

		// Index 0 is not displayed and index 9 only controls row t1. The views are not filled in
		// index order: details[4], reformatted, goes to sqsjView and details[5] to tzbtView.
		fwlxView.setText(details[1]);
		sqdwView.setText(details[2]);
		lxrView.setText(details[3]);
		sqsjView.setText(temp);
		tzbtView.setText(details[5]);
		lxdhView.setText(details[6]);
		bzxxView.setText(details[7]);
		ldshView.setText(details[8]);
		hgyjView.setText(details[10]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The literal sits on the left of equals, so a null code falls through to the null test
		// instead of throwing. finish removes this screen, so Back does not return to it.
		if ("".equals(LoginServices.getNbbmCode())
				|| LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent mainIntent = new Intent(GGTZ_InfoActivity.this,
					LoginActivity.class);
			GGTZ_InfoActivity.this.startActivity(mainIntent);
			GGTZ_InfoActivity.this.finish();
		} else {
			context = this;
			this.setContentView(R.layout.gonggaotongzhi);
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			// The two true arguments make the dialog indeterminate and cancelable by the user.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);

			readIntent();
		}
	}

	protected void updateButtons() {
		// Any status other than these two codes hides the whole top bar.
		if (status.equalsIgnoreCase("0011")) {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);

			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);

			operationButton
					.setOnClickListener(new GgtzDocDealClickListener(this));

		}

		else if (status.equalsIgnoreCase("1100")) {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);

			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);

			submitButton.setOnClickListener(new GgtzSubmitClickListener(this));

			if (submitted) {

				Intent intent = new Intent();
				intent.putExtra("NBBM", nbbm);
				intent.putExtra("BMMC", bmmcText);
				intent.putExtra("DXNM", dxnm);
				intent.setClass(this, Submit_One_Activity.class);
				// The layout ID doubles as the request code, and onActivityResult matches on it.
				startActivityForResult(intent, R.layout.submit_one);
			}
		} else {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);

		}

		// The dialog closes here whichever branch ran.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// For each child screen, result 20 means success and 21 failure. Other result codes, such
		// as a cancel, change nothing except in the submit_two branch, which reloads anyway.
		switch (requestCode) {
		case R.layout.doc_deal: {
			if (resultCode == 20) { // 处理成功
				showToast("处理成功！");
				submitted = true;
				((RelativeLayout) findViewById(R.id.layout_topmen))
						.setVisibility(View.GONE);
				this.readIntent();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}

			break;
		}
		case R.layout.submit_one: {
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:"
						+ StringConstants.firstValue);
				// Forwards the current StringConstants.firstValue as choicedstateNbbm, along with
				// this record's BMMC and NBBM.
				Intent intent1 = new Intent();
				intent1.putExtra("choicedstateNbbm",
						StringConstants.firstValue);
				intent1.putExtra("BMMC", bmmcText);
				intent1.putExtra("NBBM", nbbm);

				intent1.setClass(GGTZ_InfoActivity.this,
						Submit_Two_Activity.class);
				startActivityForResult(intent1, R.layout.submit_two);
			}
			break;
		}
		case R.layout.submit_two: {
			if (resultCode == 20) {
				showToast("操作成功！");

			} else if (resultCode == 21) {
				showToast("提交失败！");
			}
			// Cleared whatever the result, so the reload that follows does not reopen
			// Submit_One_Activity.
			submitted = false;
			this.readIntent();
			break;
		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
