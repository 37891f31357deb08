/*
 * Shows a request-report document under a fixed title once the login code passes the check. The
 * document keys come from the launching Intent, and a background load starts behind a progress
 * dialog. bindViews fills seven text views from WJRWmessage. updateButtons picks the handle
 * button, the submit button or no top bar from layoutState. onActivityResult links the steps: a
 * successful handling sets holdSubmit and reloads, so a refresh in state 1100 opens
 * Submit_One_Activity unasked. Its success opens Submit_Two_Activity, and every Submit_Two result
 * clears the flag and reloads.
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

public class QSBG_InfoActivity extends Activity {

	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String wjbt = "";
	/**
	 * Matched case-insensitively in updateButtons: 0011 gives the handle button, 1100 the submit
	 * button, and other values, this default among them, hide the top bar.
	 */
	String layoutState = "0000";
	String bmmc = "";
	/**
	 * Set after a successful doc_deal and cleared after any submit_two result; while set, state
	 * 1100 starts the submit step automatically.
	 */
	private boolean holdSubmit = false;
	ProgressDialog progressDialog;
	Intent intent;
	TextView txtWJBT;
	String dbfl = "all";
	Button butOperation;
	Button butSubmit;
	private static final String[] dealString = { "同意通过", "返回修改", "否决废弃" };
	String[] WJRWmessage;
	Context context;

	TextView txtNWDW, txtNWJB, txtDWSH, txtHQYJ, txtLDYJ, txtCLJG;

	/**
	 * Created at field initialisation, so it uses the looper of the thread constructing the
	 * activity, normally the main thread.
	 */
	final Handler handler = new Handler();

	final Runnable infoRefreshing = new QsbgInfoRefreshTask(this);
	// Create runnable for posting
	final Runnable stopUpdate = new QsbgInfoFailureTask(this);

	Handler replyHandler = new QsbgInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Null is tested first, then an empty code and the literal code; any match redirects to
		// LoginActivity and finishes this screen.
		if (LoginServices.getNbbmCode() != null && !"".equals(LoginServices.getNbbmCode()) && !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {

			context = QSBG_InfoActivity.this;
			setContentView(R.layout.qingshibaogao);

			butOperation = (Button) findViewById(R.id.BtnOperation);
			butSubmit = (Button) findViewById(R.id.BtnOperation_submit);

			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);

			readIntentExtras();
		} else {
			Intent intent = new Intent(QSBG_InfoActivity.this, LoginActivity.class);
			startActivity(intent);
			QSBG_InfoActivity.this.finish();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// Request codes are layout ids; result 20 is success, 21 failure, and any other code does
		// nothing here.
		case R.layout.doc_deal: {
			if (resultCode == 20) {
				showToast("处理成功！");
				holdSubmit = true;
				((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
				readIntentExtras();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
		}
			break;
		case R.layout.submit_one: {
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
				Intent intent = new Intent();
				// Passes on whatever the shared static StringConstants.firstValue holds now as the
				// chosen recipient.
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);// 当前表单选择的送交对象
				intent.putExtra("BMMC", bmmc);
				intent.putExtra("NBBM", nbbm);
				intent.setClass(context, Submit_Two_Activity.class);
				startActivityForResult(intent, R.layout.submit_two);
			}
		}
			break;
		case R.layout.submit_two: {
			switch (resultCode) {
			case 20:
				showToast("操作成功！");
				break;
			case 21:
				showToast("提交失败！");
				break;
			}
			// Runs for any submit_two result, so the flag is always reset and the submit chain
			// does not restart on the reload.
			holdSubmit = false;
			readIntentExtras();
		}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	void showToast(CharSequence msg) {
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		toast.show();
	}

	final void bindViews() {

		// bind ui
		txtWJBT = (TextView) findViewById(R.id.txtWJBT);
		txtNWDW = (TextView) findViewById(R.id.txtNWDW);
		txtNWJB = (TextView) findViewById(R.id.txtNWJB);
		txtDWSH = (TextView) findViewById(R.id.txtDWSH);
		txtHQYJ = (TextView) findViewById(R.id.txtHQYJ);
		txtLDYJ = (TextView) findViewById(R.id.txtLDYJ);
		txtCLJG = (TextView) findViewById(R.id.txtCLJG);

		// set text
		txtWJBT.setText(WJRWmessage[1]);
		txtNWDW.setText(WJRWmessage[2]);
		txtNWJB.setText(WJRWmessage[3]);
		// A line break is inserted before each 时间, so the text that follows it starts on a new
		// line.
		txtDWSH.setText(WJRWmessage[4].replace("时间", "\r\n时间"));
		txtHQYJ.setText(WJRWmessage[5].replace("时间", "\r\n时间"));
		txtLDYJ.setText(WJRWmessage[6].replace("时间", "\r\n时间"));
		txtCLJG.setText(WJRWmessage[7]);

	}

	void setTitleText(String DocName) {
		TextView title = (TextView) findViewById(R.id.TxtTitle);
		// The argument is not used, so every document of this kind shows this fixed title.
		String strTitle = "示例机构请示报告发文单";
		title.setText(strTitle);
	}

	final void startLoadingData() {

		new QsbgInfoUpdateThread(this).start();
	}

	final void startLoadingRows() {

		new QsbgInfoStatusThread(this).start();
	}

	private void readIntentExtras() {
		// Each reload reads the same launching Intent; an absent extra gives null and replaces the
		// field's initial value.
		intent = getIntent();
		uno = intent.getStringExtra("uno");
		nbbm = intent.getStringExtra("NBBM");
		dxnm = intent.getStringExtra("DXNM");
		bmmc = intent.getStringExtra("BMMC");
		// dbfl stays "all" unless the extra is present.
		if (intent.hasExtra("dbfl"))
			dbfl = intent.getStringExtra("dbfl");
		txtWJBT = (TextView) findViewById(R.id.txtWJBT);
		wjbt = intent.getStringExtra("WJBT");
		setTitleText(bmmc);
		loadData();
	}

	private void loadData() {
		new QsbgInfoLoadThread(this).start();
	}

	protected void updateButtons() {
		if (layoutState.equalsIgnoreCase("0011")) {// 显示处理按钮
			RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.layout_topmen);
			toplayout.setVisibility(View.VISIBLE);
			butOperation.setVisibility(View.VISIBLE);
			butSubmit.setVisibility(View.GONE);
			butOperation.setOnClickListener(new QsbgInfoDocDealListener(this));
		} else if (layoutState.equalsIgnoreCase("1100")) {// 显示提交送交
			RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.layout_topmen);
			toplayout.setVisibility(View.VISIBLE);
			butOperation.setVisibility(View.GONE);
			butSubmit.setVisibility(View.VISIBLE);
			butSubmit.setOnClickListener(new QsbgInfoSubmitListener(this));
			// Only true after a successful handling; the result of this screen returns under
			// R.layout.submit_one.
			if (holdSubmit) {
				Intent intent = new Intent();
				intent.putExtra("NBBM", nbbm);// 当前表单编号
				intent.putExtra("BMMC", bmmc);
				intent.putExtra("DXNM", dxnm);// 对象内码
				intent.setClass(context, Submit_One_Activity.class);
				startActivityForResult(intent, R.layout.submit_one);
			}
		} else {
			RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.layout_topmen);
			toplayout.setVisibility(View.GONE);
		}

		// The dialog exists only on the logged-in path of onCreate.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
