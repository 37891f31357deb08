/*
 * Shows one work-supervision record with about twenty fields and carries it through the same
 * approval chain as the other detail screens. onCreate checks the login code, inflates the layout,
 * shows a progress dialog and calls readIntent, which stores the extras and starts
 * GongzuoDetailThread. bindViews fills fifteen text views from details, reformats the deadline and
 * hides two rows for finished records. updateButtons chooses a button from status and dismisses
 * the dialog. onActivityResult moves from doc_deal through Submit_One_Activity and
 * Submit_Two_Activity, reloading after the first and last steps.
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

public class GongZuoDuBan_InfoActivity extends Activity {

	private static final String[] approveOptions = { "同意通过", "返回修改", "否决废弃" };

	Button operationButton;
	Button submitButton;
	TextView wjbtView;
	TextView wjbhView;
	TextView dbyjView;
	TextView xbdwView;
	TextView qtxldView;
	TextView cbdwView;
	TextView bjrqView;
	TextView cbbmView;
	TextView dbnrView;
	TextView cbbmgzjhView;
	TextView cbbmgzjdView;
	TextView nbyjView;
	TextView xldpsView;
	TextView blshView;
	TextView bzxxView;
	Intent intent;
	ProgressDialog progressDialog;

	String dbfl = "all";
	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String wjbt = "";

	/**
	 * Not assigned in this class. bindViews reads indices 1 to 20, skipping 10 and 11, so 21
	 * entries are needed, and index 13 must be non-null.
	 */
	String[] details;
	String status = "0000";
	String bmmcText = "";

	/**
	 * Set by a successful doc_deal and cleared after submit_two. While it is true, status 1100
	 * makes updateButtons open Submit_One_Activity directly.
	 */
	private boolean submitted = false;
	Context context = null;
	final Handler handler = new Handler();
	Handler resultHandler = new GongzuoHandler(this);
	final Runnable refreshRunnable = new GongzuoRefreshRunnable(this);
	final Runnable delayedRunnable = new GongzuoErrorRunnable(this);

	void setTitleText(String title) {
		TextView titleTextView = (TextView) findViewById(R.id.TxtTitle);
		titleTextView.setText("示例学院工作督办单 ");
	}

	final void loadDetail() {
		new GongzuoUpdateThread(this).start();
	}

	final void loadFlow() {
		new GongzuoStatusThread(this).start();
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

		// Unlike onCreate, readIntent shows no dialog here, so a reload from onActivityResult runs
		// without one.
		loadData();

	}

	private void loadData() {
		new GongzuoDetailThread(this).start();
	}

	final void bindViews() {
		wjbtView = (TextView) findViewById(R.id.txtWJBT);
		wjbhView = (TextView) findViewById(R.id.txtWJBH);
		dbyjView = (TextView) findViewById(R.id.txtDBYJ);
		xbdwView = (TextView) findViewById(R.id.txtXBDW);
		qtxldView = (TextView) findViewById(R.id.txtQTXLD);

		cbdwView = (TextView) findViewById(R.id.txtCBDW);
		// bjrqView is bound to txtCBJB and cbbmView to txtBJRQ. So details[3] appears in the level
		// field and the trimmed date appears in the date field.
		bjrqView = (TextView) findViewById(R.id.txtCBJB); // 承办级别字段
		cbbmView = (TextView) findViewById(R.id.txtBJRQ); // 要求办结日期字段

		dbnrView = (TextView) findViewById(R.id.txtDBNR);
		cbbmgzjhView = (TextView) findViewById(R.id.txtCBBMGZJH);
		cbbmgzjdView = (TextView) findViewById(R.id.txtCBBMGZJD);
		nbyjView = (TextView) findViewById(R.id.txtNBYJ);
		xldpsView = (TextView) findViewById(R.id.txtXLDPS);
		blshView = (TextView) findViewById(R.id.txtBLSH);
		bzxxView = (TextView) findViewById(R.id.txtBZXX);

		// A finished record hides both rows t1 and t2.
		if (details[13].equals("办结")) {

			TableRow t = (TableRow) (this.findViewById(R.id.t1));
			TableRow t2 = (TableRow) (this.findViewById(R.id.t2));
			t.setVisibility(View.GONE);
			t2.setVisibility(View.GONE);
		}

		wjbtView.setText(details[1]);
		cbdwView.setText(details[2]);
		bjrqView.setText(details[3]);
		// The pattern includes a time, so a dashed date with no time fails to parse and is kept
		// unchanged. In either case the substring below keeps the date. For example, text shaped
		// yyyy/MM/dd HH:mm:ss becomes 19 characters after the round trip and is cut to the first
		// 10.
		String temp = details[4].replaceAll("/", "-");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sdf.parse(temp);
			temp = sdf.format(date);

		} catch (ParseException e) {
			e.printStackTrace();
		}
		// At most the first 10 characters are kept. Only the date part before
		// the time is shown. Below, every 时间 in details[8] starts a new line.
		cbbmView.setText(temp.substring(0, Math.min(10, temp.length()))); // 要求办结时间
		// 督办内容
		dbnrView.setText(details[7]);
		// 拟办意见
		nbyjView.setText(details[8].replace("时间", "\r\n时间"));
		// 批示
		xldpsView.setText(details[9]);
		// 备注信息
		bzxxView.setText(details[12]);
		// Index 14 goes to wjbhView, placed after the fields that carry label comments.
		wjbhView.setText(details[14]);
		// 督办意见
		dbyjView.setText(details[15]);
		// 续办单位
		xbdwView.setText(details[16]);
		// 其他校领导
		qtxldView.setText(details[17]);

		cbbmgzjhView.setText(details[18]);
		cbbmgzjdView.setText(details[19]);
		// 办理审核
		blshView.setText(details[20]);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if ("".equals(LoginServices.getNbbmCode())
				|| LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent mainIntent = new Intent(GongZuoDuBan_InfoActivity.this,
					LoginActivity.class);
			GongZuoDuBan_InfoActivity.this.startActivity(mainIntent);
			GongZuoDuBan_InfoActivity.this.finish();
		} else {
			context = this;
			this.setContentView(R.layout.gongzuoduban);
			// Looked up right after setContentView, because updateButtons uses both buttons
			// without checking for null.
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
			readIntent();
		}
	}

	protected void updateButtons() {

		// Any status other than 0011 or 1100 hides the top bar.
		if (status.equalsIgnoreCase("0011")) {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);

			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);

			operationButton
					.setOnClickListener(new GongzuoDocDealClickListener(this));

		} else if (status.equalsIgnoreCase("1100")) {

			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);

			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);

			submitButton
					.setOnClickListener(new GongzuoSubmitClickListener(this));

			// Opens the first submit screen with no click after a successful doc_deal reload.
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
		// Closes the dialog whichever branch ran.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 20 means success and 21 failure. Unmatched request codes fall through to the
		// superclass.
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
			// Only success continues to Submit_Two_Activity, passing the current
			// StringConstants.firstValue as choicedstateNbbm.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:"
						+ StringConstants.firstValue);
				Intent intent1 = new Intent();
				intent1.putExtra("choicedstateNbbm",
						StringConstants.firstValue);
				intent1.putExtra("BMMC", bmmcText);
				intent1.putExtra("NBBM", nbbm);

				intent1.setClass(GongZuoDuBan_InfoActivity.this,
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
			// Cleared for any result, including cancel, before the record reloads.
			submitted = false;
			this.readIntent();
			break;
		}

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
