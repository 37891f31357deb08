/*
 * Shows a leave-approval document under a fixed title after checking the login code. It reads the
 * document keys from the launching Intent and starts a background load behind a progress dialog.
 * bindViews copies ten fields of WJRWmessage into text views. updateButtons then uses layoutState
 * to choose the handle button, the submit button or no top bar. onActivityResult chains the
 * screens: a successful handling sets holdSubmit and reloads, which makes the next state-1100
 * refresh open Submit_One_Activity. That step's success opens Submit_Two_Activity, and any
 * Submit_Two result clears the flag and reloads.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

public class QJSP_InfoActivity extends Activity {

	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String wjbt = "";
	/**
	 * Checked in updateButtons: 0011 shows the handle button, 1100 the submit button, and anything
	 * else, this default included, hides the top bar.
	 */
	String layoutState = "0000";
	String bmmc = "";
	/**
	 * Set on a successful doc_deal result and reset on any submit_two result; while set, state
	 * 1100 opens the submit step automatically.
	 */
	private boolean holdSubmit = false;
	ProgressDialog progressDialog;
	Intent intent;
	TextView txtWJBT;
	String dbfl = "all";
	Button butOperation;
	Button butSubmit;
	String[] WJRWmessage;
	Context context;

	TextView txtQJXM;
	TextView txtQJBM;
	TextView txtQJZW;
	TextView txtQJLB;
	TextView txtQJKSSJ;
	TextView txtQJJSSJ;
	TextView txtSHYJ;
	TextView txtLDYJ;
	TextView txtBZXX;

	/**
	 * Created at field initialisation, so it uses the looper of the thread that builds the
	 * activity, normally the main thread.
	 */
	final Handler handler = new Handler();

	final Runnable infoRefreshing = new QjspInfoRefreshTask(this);
	// Create runnable for posting
	final Runnable stopUpdate = new QjspInfoFailureTask(this);

	Handler replyHandler = new QjspInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The null test comes first, and && short-circuits, so the equals calls never run on null;
		// a failing test sends the user to LoginActivity.
		if (LoginServices.getNbbmCode() != null && !LoginServices.getNbbmCode().equals("") && !LoginServices.getNbbmCode().equals("00000-000-0000-0000-000")) {

			context = QJSP_InfoActivity.this;
			setContentView(R.layout.qingjiashenpi);

			butOperation = (Button) findViewById(R.id.BtnOperation);
			butSubmit = (Button) findViewById(R.id.BtnOperation_submit);

			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);

			readIntentExtras();
		} else {
			Intent intent = new Intent(QJSP_InfoActivity.this, LoginActivity.class);
			startActivity(intent);
			QJSP_InfoActivity.this.finish();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// Request codes are layout ids; 20 is success and 21 failure, and any other result is
		// ignored here.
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
				Intent intent = new Intent();
				// Forwards the current value of the shared static StringConstants.firstValue as
				// the selected recipient.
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
			// Applies to any submit_two result, so the screen always reloads and the chain cannot
			// restart by itself.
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
		txtQJXM = (TextView) findViewById(R.id.txtQJXM);
		txtQJBM = (TextView) findViewById(R.id.txtQJBM);
		txtQJZW = (TextView) findViewById(R.id.txtQJZW);
		txtQJLB = (TextView) findViewById(R.id.txtQJLB);
		txtQJKSSJ = (TextView) findViewById(R.id.txtQJKSSJ);
		txtQJJSSJ = (TextView) findViewById(R.id.txtQJJSSJ);
		txtWJBT = (TextView) findViewById(R.id.txtWJBT);
		txtSHYJ = (TextView) findViewById(R.id.txtSHYJ);
		txtLDYJ = (TextView) findViewById(R.id.txtLDYJ);
		txtBZXX = (TextView) findViewById(R.id.txtBZXX);

		// set text
		txtQJXM.setText(WJRWmessage[1]);
		txtQJBM.setText(WJRWmessage[2]);
		txtQJZW.setText(WJRWmessage[3]);
		txtQJLB.setText(WJRWmessage[4]);
		txtQJKSSJ.setText(WJRWmessage[5]);
		txtQJJSSJ.setText(WJRWmessage[6]);
		txtWJBT.setText(WJRWmessage[7]);
		// Every occurrence of 时间 gets a line break before it, so "同意 时间X" shows as "同意 " and then
		// "时间X" on a new line.
		txtSHYJ.setText(WJRWmessage[8].replace("时间", "\r\n时间"));
		txtLDYJ.setText(WJRWmessage[9].replace("时间", "\r\n时间"));
		txtBZXX.setText(WJRWmessage[10]);

	}

	void setTitleText(String DocName) {
		TextView title = (TextView) findViewById(R.id.TxtTitle);
		// The argument is ignored, and the title is always this fixed text.
		String strTitle = "示例机构请假处理签";
		title.setText(strTitle);
	}

	final void startLoadingData() {

		new QjspInfoUpdateThread(this).start();
	}

	final void startLoadingRows() {

		new QjspInfoStatusThread(this).start();
	}

	private void readIntentExtras() {
		// The same launching Intent is read on each reload; a missing extra returns null and
		// replaces the field's initial value.
		intent = getIntent();
		uno = intent.getStringExtra("uno");
		nbbm = intent.getStringExtra("NBBM");
		dxnm = intent.getStringExtra("DXNM");
		bmmc = intent.getStringExtra("BMMC");
		// dbfl stays "all" unless the Intent carries the extra.
		if (intent.hasExtra("dbfl"))
			dbfl = intent.getStringExtra("dbfl");
		txtWJBT = (TextView) findViewById(R.id.txtWJBT);
		wjbt = intent.getStringExtra("WJBT");
		setTitleText(bmmc);
		loadData();
	}

	private void loadData() {
		new QjspInfoLoadThread(this).start();
	}

	protected void updateButtons() {
		if (layoutState.equalsIgnoreCase("0011")) {// 显示处理按钮
			RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.layout_topmen);
			toplayout.setVisibility(View.VISIBLE);
			butOperation.setVisibility(View.VISIBLE);
			butSubmit.setVisibility(View.GONE);
			butOperation.setOnClickListener(new QjspInfoDocDealListener(this));
		} else if (layoutState.equalsIgnoreCase("1100")) {// 显示提交送交
			RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.layout_topmen);
			toplayout.setVisibility(View.VISIBLE);
			butOperation.setVisibility(View.GONE);
			butSubmit.setVisibility(View.VISIBLE);
			butSubmit.setOnClickListener(new QjspInfoSubmitListener(this));
			// Only true after a successful handling; the result of the screen started here returns
			// under R.layout.submit_one.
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

		// The dialog exists only if onCreate took the logged-in path.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
