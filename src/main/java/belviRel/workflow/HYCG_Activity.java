/*
 * Shows one venue request record and runs its deal-and-submit flow. onCreate sends the user to
 * LoginActivity when the login code is missing; otherwise it opens a progress dialog and calls
 * readIntent, which stores the extras and starts a CgLoadDetailThread built with this activity.
 * bindFields fills thirteen text views from a details array of at least 16 entries and joins a
 * start time and an end time into one line. showOperationMenu turns status into the deal button,
 * the submit button or a hidden bar. onActivityResult moves through the deal, Submit_One_Activity
 * and Submit_Two_Activity screens using the submitted flag, reloading after each finished step.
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

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

public class HYCG_Activity extends Activity {

	Context context;

	// 文件处理结果记录
	private static final String[] choices = new String[] { "同意通过", "返回修改",
			"否决废弃" };

	Button operationButton;
	Button submitButton;
	ProgressDialog progressDialog;

	String[] details;

	TextView timeView;
	TextView venueView;
	TextView backupVenueView;
	TextView statusView;
	TextView leaderView;
	TextView proposerView;
	TextView attendeesView;
	TextView requirementView;
	TextView hostUnitView;
	TextView contactView;
	TextView phoneView;
	TextView hostOpinionView;
	TextView reviewOpinionView;
	TextView remarkView;

	Intent intent;

	/**
	 * Overwritten only when the "dbfl" extra is present.
	 */
	String filterType = "all";
	String userNo = null;
	String internalCode = "";
	String objectNo = "";
	String docTitle = "";
	String note = "";
	/**
	 * The two codes "0011" and "1100" select a button in showOperationMenu, and every other value
	 * hides the bar. It is package-private, so other classes in the package can change it.
	 */
	String status = "0000";
	String deptName = "";

	/**
	 * True only between a successful deal result and the return from Submit_Two_Activity. While it
	 * is true, status "1100" makes showOperationMenu start Submit_One_Activity without a click.
	 */
	private boolean submitted = false;

	/**
	 * Created on the main thread along with the activity, so runnables posted to it run where
	 * views may be changed.
	 */
	final Handler handler = new Handler();

	final Runnable refreshRunnable = new HycgRefreshTask(this);

	Handler messageHandler = new HycgHandler(this);

	final Runnable postRunnable = new HycgErrorTask(this);

	void showTitle(String payrollName) {
		((TextView) findViewById(R.id.TxtTitle))
				.setText("示例学院会议场馆申报单");
	}

	/**
	 * Each call spawns a new HycgUpdateThread and does not wait for it.
	 */
	final void loadDetail() {
		Thread thread = new HycgUpdateThread(this);
		thread.start();
	}

	final void loadHistory() {

		Thread thread = new HycgDateThread(this);
		thread.start();

	}

	/**
	 * Reads the launching intent again on every call, so each reload after a result asks for the
	 * same record. Missing string extras turn into null.
	 */
	private void readIntent() {
		intent = this.getIntent();
		userNo = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		objectNo = intent.getStringExtra("DXNM");
		deptName = intent.getStringExtra("BMMC");
		if (intent.hasExtra("dbfl"))
			filterType = intent.getStringExtra("dbfl");
		// 设置单据标题信息
		docTitle = intent.getStringExtra("WJBT");
		showTitle(deptName);

		loadDocument();
	}

	/**
	 * This is the last step of readIntent, so the new thread starts only after the fields are
	 * assigned.
	 */
	private void loadDocument() {
		Thread thread = new CgLoadDetailThread(this);
		thread.start();
	}

	/**
	 * Reads indexes 1 to 15, so details needs at least 16 entries, and index 0 is not shown. It
	 * sets view text, so it must run on the main thread.
	 */
	final void bindFields() {
		timeView = (TextView) this.findViewById(R.id.txtHDSJ);
		venueView = (TextView) this.findViewById(R.id.txtHDDD);
		backupVenueView = (TextView) this.findViewById(R.id.txtBYDD);
		statusView = (TextView) this.findViewById(R.id.txtHDZT);
		leaderView = (TextView) this.findViewById(R.id.txtYHLD);
		proposerView = (TextView) this.findViewById(R.id.txtZCR);
		attendeesView = (TextView) this.findViewById(R.id.txtYJRS);
		requirementView = (TextView) this.findViewById(R.id.txtCGYQ);
		hostUnitView = (TextView) this.findViewById(R.id.txtZBDW);
		contactView = (TextView) this.findViewById(R.id.txtLXR);
		phoneView = (TextView) this.findViewById(R.id.txtLXDH);
		hostOpinionView = (TextView) this.findViewById(R.id.txtZBYJ);
		reviewOpinionView = (TextView) this.findViewById(R.id.txtSHYJ);
		remarkView = (TextView) this.findViewById(R.id.txtBZXX);
		// Slashes become dashes so the pattern can read the start time. If parsing fails, the
		// dashed text is shown as it is. Unlike a day-only display, the time part is kept.
		String historyDate = details[1].replaceAll("/", "-");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Formatting the parsed value writes each field at full width, so one-digit months,
			// days or hours come back with two digits.
			historyDate = sdf.format(sdf.parse(historyDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Takes the last 9 characters of details[15] and does not replace slashes in it. For a
		// 19-character value in the yyyy-MM-dd HH:mm:ss shape, this yields a space followed by
		// HH:mm:ss. A value shorter than 9 characters throws StringIndexOutOfBoundsException.
		String endDate = details[15].substring(details[15].length() - 9);
		// The result reads as the full start date and time, then "至", then the end time. Because
		// endDate already begins with a space, there is a space after "至".
		timeView.setText(historyDate + "至" + endDate);
		venueView.setText(details[2]);
		backupVenueView.setText(details[3]);
		statusView.setText(details[4]);
		leaderView.setText(details[5]);
		proposerView.setText(details[6]);
		attendeesView.setText(details[7]);
		requirementView.setText(details[8]);
		hostUnitView.setText(details[9]);
		contactView.setText(details[10]);
		phoneView.setText(details[11]);
		hostOpinionView.setText(details[12]);
		reviewOpinionView.setText(details[13]);
		remarkView.setText(details[14]);
	}

	// 根据状态显示处理或提交按钮
	protected void showOperationMenu() {
		// Each branch finds layout_topmen on its own. Only these two codes make the bar visible.
		if (status.equalsIgnoreCase("0011")) {
			RelativeLayout menuLayout = (RelativeLayout) this
					.findViewById(R.id.layout_topmen);
			menuLayout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new HycgDocDealClick(this));
		} else {
			if (status.equalsIgnoreCase("1100")) {
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.VISIBLE);
				operationButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
				submitButton.setOnClickListener(new HycgSubmitClick(this));
				if (submitted) {
					Intent intent = new Intent();
					intent.putExtra("NBBM", internalCode);
					intent.putExtra("BMMC", deptName);
					intent.putExtra("DXNM", objectNo);
					intent
							.setClass(HYCG_Activity.this,
									Submit_One_Activity.class);
					// R.layout.submit_one is reused as the request code that onActivityResult
					// switches on.
					startActivityForResult(intent, R.layout.submit_one);
				}
			} else {
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.GONE);
			}
		}
		// Null unless onCreate passed the login check, so it is tested before dismissing.
		if (progressDialog != null)
			progressDialog.dismiss();

	}

	void showToast(CharSequence text) {
		Toast.makeText(HYCG_Activity.this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Layout ids serve as request codes. Result 20 means success and 21 means failure, and any
		// other result shows no toast.
		switch (requestCode) {
		case R.layout.doc_deal: {
			if (resultCode == 20) {
				showToast((CharSequence) "处理成功！");
				submitted = true;
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.GONE);
				// The reload runs with submitted set to true, so a later showOperationMenu with
				// status "1100" enters the submit chain.
				readIntent();
			} else if (resultCode == 21) {
				showToast((CharSequence) "处理失败，请稍候再试或联系管理员！");
			}
			break;
		}
		case R.layout.submit_one: {
			// Only success goes on to Submit_Two_Activity, passing StringConstants.firstValue as
			// "choicedstateNbbm". Otherwise submitted stays true.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:"
						+ StringConstants.firstValue);
				Intent intent = new Intent();
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("NBBM", internalCode);
				intent.setClass(HYCG_Activity.this, Submit_Two_Activity.class);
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
			// Reached for every result code, so the submit chain always ends here and the record
			// reloads.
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
		// The null test comes first here. A null, empty or the listed fixed code sends the user to
		// LoginActivity and finishes this activity before any view or dialog is set up.
		if (LoginServices.getNbbmCode()==null || "".equals(LoginServices.getNbbmCode()) || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		} else {
		context = this;
		setContentView(R.layout.hycg_layout);
		operationButton = (Button) this.findViewById(R.id.BtnOperation);
		submitButton = (Button) this.findViewById(R.id.BtnOperation_submit);
		// Indeterminate and cancelable. It is shown before loading starts and dismissed by
		// showOperationMenu.
		progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
				true, true);
		readIntent();
		}
	}

}
