/*
 * Shows one supervision record and runs its approval chain. onCreate redirects to LoginActivity
 * when the stored login code is empty, null or the fixed placeholder. Otherwise it inflates the
 * layout, shows a progress dialog and calls readIntent, which copies the extras and starts
 * GongzuoSummaryThread. bindViews copies details into seven text views, and updateButtons selects
 * a button from status and dismisses the dialog. onActivityResult passes from doc_deal to
 * Submit_One_Activity to Submit_Two_Activity, using the submitted flag and reloading the record
 * after the first and last steps.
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

public class GZZD_InfoActivity extends Activity {

	private static final String[] approveOptions = { "同意通过", "返回修改", "否决废弃" };
	Button submitButton;
	Button operationButton;
	TextView wjwhView;
	TextView wjlbView;
	TextView sxrqView;
	TextView ztcView;
	TextView wjbtView;
	TextView dbnrView;
	TextView bzxxView;

	String dbfl = "all";
	Intent intent;
	ProgressDialog progressDialog;

	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String wjbt = "";

	/**
	 * Not assigned in this class. bindViews reads indices 1 through 7, so at least 8 entries are
	 * needed.
	 */
	String[] details;
	String status = "0000";
	String bmmcText = "";

	/**
	 * True between a successful doc_deal and the submit_two result. During that time, status 1100
	 * in updateButtons opens Submit_One_Activity at once.
	 */
	private boolean submitted = false;
	Context context = null;
	final Handler handler = new Handler();
	Handler resultHandler = new GzzdHandler(this);
	final Runnable refreshRunnable = new GzzdRefreshRunnable(this);
	final Runnable delayedRunnable = new GzzdErrorRunnable(this);

	void setTitleText(String title) {
		TextView titleTextView = (TextView) findViewById(R.id.TxtTitle);
		titleTextView.setText("样例学院示例学院督办通知单");
	}

	final void loadDetail() {
		new GzzdUpdateThread(this).start();
	}

	final void loadFlow() {
		new GzzdStatusThread(this).start();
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
		wjbtView = (TextView) findViewById(R.id.txtWJBT);
		wjbt = intent.getStringExtra("WJBT");
		setTitleText(bmmcText);

		// Starts the thread before the dialog check, and shows the dialog only if it is not
		// already up. On the first call, the dialog from onCreate is still showing.
		loadData();
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}

	}

	private void loadData() {
		new GongzuoSummaryThread(this).start();
	}

	final void bindViews() {
		wjwhView = (TextView) findViewById(R.id.txtWJWH);
		wjlbView = (TextView) findViewById(R.id.txtWJLB);
		sxrqView = (TextView) findViewById(R.id.txtSXRQ);
		ztcView = (TextView) findViewById(R.id.txtZTC);
		wjbtView = (TextView) findViewById(R.id.txtWJBT);
		dbnrView = (TextView) findViewById(R.id.txtDBNR);
		bzxxView = (TextView) findViewById(R.id.txtBZXX);

		// Unlike the other detail screens, no field here is reformatted or hidden. details[3] is
		// shown exactly as received.
		wjwhView.setText(details[1]);
		wjlbView.setText(details[2]);
		sxrqView.setText(details[3]);
		ztcView.setText(details[4]);
		wjbtView.setText(details[5]);
		dbnrView.setText(details[6]);
		bzxxView.setText(details[7]);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Comparing from the literal side keeps a null code from throwing before the explicit null
		// test.
		if ("".equals(LoginServices.getNbbmCode())
				|| LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent mainIntent = new Intent(GZZD_InfoActivity.this,
					LoginActivity.class);
			GZZD_InfoActivity.this.startActivity(mainIntent);
			GZZD_InfoActivity.this.finish();
		} else {
			context = this;
			this.setContentView(R.layout.gongzuozhidu);
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			// The true arguments make the dialog indeterminate and cancelable.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);

			readIntent();
		}
	}

	protected void updateButtons() {
		// Status 0011 shows the operation button, 1100 shows the submit button, and anything else
		// hides the top bar.
		if (status.equalsIgnoreCase("0011")) {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);

			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);

			operationButton
					.setOnClickListener(new GzzdDocDealClickListener(this));

		} else if (status.equalsIgnoreCase("1100")) {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);

			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);

			submitButton
					.setOnClickListener(new GzzdSubmitClickListener(this));

			if (submitted) {

				Intent intent = new Intent();
				intent.putExtra("NBBM", nbbm);
				intent.putExtra("BMMC", bmmcText);
				intent.putExtra("DXNM", dxnm);
				intent.setClass(this, Submit_One_Activity.class);
				// 进行第一层选择进行流程走向选择
				startActivityForResult(intent, R.layout.submit_one);
			}
		} else {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);

		}

		// Runs on every path, ending the wait started in onCreate or readIntent.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are the layout IDs used when each child screen was started.
		switch (requestCode) {
		case R.layout.doc_deal: {
			// After success, hides the top bar and reloads. The submitted flag lets the reload's
			// updateButtons open the first submit screen.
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
			// Any result other than 20 leaves the chain here, with submitted still true.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:"
						+ StringConstants.firstValue);
				Intent intent1 = new Intent();
				intent1.putExtra("choicedstateNbbm",
						StringConstants.firstValue);
				intent1.putExtra("BMMC", bmmcText);
				intent1.putExtra("NBBM", nbbm);

				intent1.setClass(GZZD_InfoActivity.this,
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
			// Reset even on failure or cancel, so the reload shows the buttons without reopening
			// the chain.
			submitted = false;
			this.readIntent();
			break;
		}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
