/*
 * Shows the detail screen of one workflow document after checking the login code, then reads the
 * document keys from the launching Intent and starts a background load. bindViews copies the
 * loaded WJRWmessage fields into text views. updateButtons uses layoutState to show the handle
 * button, the submit button or no top bar, and dismisses the progress dialog. Child screens report
 * back through onActivityResult, keyed by layout ids. A successful handling sets holdSubmit and
 * reloads, so the next updateButtons in state 1100 opens Submit_One_Activity by itself, and every
 * Submit_Two result clears the flag and reloads.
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

public class PXZL_InfoActivity extends Activity {

	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String wjbt = "";
	/**
	 * Compared case-insensitively in updateButtons: 0011 shows the handle button, 1100 the submit
	 * button, and any other value, including this default, hides the top bar.
	 */
	String layoutState = "0000";
	String bmmc = "";
	/**
	 * Set by a successful doc_deal result and cleared by any submit_two result; while true, state
	 * 1100 launches the first submit step without a tap.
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
	TextView txtWJLB, txtWJNR, txtBZXX;
	/**
	 * Built during field initialisation, so it binds to the looper of the thread constructing the
	 * activity, normally the main thread.
	 */
	final Handler handler = new Handler();

	final Runnable infoRefreshing = new PxzlInfoLoadRunnable(this);
	// Create runnable for posting
	final Runnable stopUpdate = new PxzlInfoErrorRunnable(this);

	Handler replyHandler = new PxzlInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null code, an empty code or the literal code compared here sends the user to
		// LoginActivity and ends this screen; "".equals runs first and is null-safe, so the test
		// cannot throw.
		if (!"".equals(LoginServices.getNbbmCode()) && LoginServices.getNbbmCode() != null && !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {

			context = PXZL_InfoActivity.this;
			setContentView(R.layout.peixunziliao);

			butOperation = (Button) findViewById(R.id.BtnOperation);
			butSubmit = (Button) findViewById(R.id.BtnOperation_submit);

			// Indeterminate and cancelable. updateButtons dismisses it after the load.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);

			readIntentExtras();
		} else {
			Intent intent = new Intent(PXZL_InfoActivity.this, LoginActivity.class);
			startActivity(intent);
			PXZL_InfoActivity.this.finish();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		// Request codes are layout ids; result 20 means success and 21 failure, and any other
		// result is ignored for this request.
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
				// Whatever StringConstants.firstValue holds at this moment is forwarded as the
				// chosen recipient, so this step depends on shared static state.
				Intent intent = new Intent();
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
			// Runs for every submit_two result, not only 20 and 21, so the screen always reloads
			// with the flag cleared and the submit chain does not reopen itself.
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
		txtWJLB = (TextView) findViewById(R.id.txtWJLB);
		txtWJBT = (TextView) findViewById(R.id.txtWJBT);
		txtWJNR = (TextView) findViewById(R.id.txtWJNR);
		txtBZXX = (TextView) findViewById(R.id.txtBZXX);

		// set text
		txtWJLB.setText(WJRWmessage[1]);
		txtWJBT.setText(WJRWmessage[2]);
		txtWJNR.setText(WJRWmessage[3]);
		txtBZXX.setText(WJRWmessage[4]);

	}

	void setTitleText(String DocName) {
		TextView title = (TextView) findViewById(R.id.TxtTitle);
		// The argument is ignored and the title comes from wjbt, so readIntentExtras has to assign
		// wjbt before it calls this.
		title.setText(wjbt);
	}

	final void startLoadingData() {

		new PxzlInfoUpdateThread(this).start();
	}

	final void startLoadingRows() {

		new PxzlInfoDateThread(this).start();
	}

	private void readIntentExtras() {
		// getIntent returns the launching Intent each time, so every reload reads the same extras;
		// a missing extra gives null and replaces the field's default.
		intent = getIntent();
		uno = intent.getStringExtra("uno");
		nbbm = intent.getStringExtra("NBBM");
		dxnm = intent.getStringExtra("DXNM");
		bmmc = intent.getStringExtra("BMMC");
		// Without the extra, dbfl keeps its previous value, at first "all".
		if (intent.hasExtra("dbfl"))
			dbfl = intent.getStringExtra("dbfl");
		txtWJBT = (TextView) findViewById(R.id.txtWJBT);
		wjbt = intent.getStringExtra("WJBT");
		setTitleText(bmmc);
		loadData();
	}

	private void loadData() {
		new PxzlInfoDetailThread(this).start();
	}

	protected void updateButtons() {
		if (layoutState.equalsIgnoreCase("0011")) {// 显示处理按钮
			RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.layout_topmen);
			toplayout.setVisibility(View.VISIBLE);
			butOperation.setVisibility(View.VISIBLE);
			butSubmit.setVisibility(View.GONE);
			butOperation.setOnClickListener(new PxzlInfoDocDealListener(this));
		} else if (layoutState.equalsIgnoreCase("1100")) {// 显示提交送交
			RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.layout_topmen);
			toplayout.setVisibility(View.VISIBLE);
			butOperation.setVisibility(View.GONE);
			butSubmit.setVisibility(View.VISIBLE);
			butSubmit.setOnClickListener(new PxzlInfoSubmitListener(this));
			// Only true after a successful handling; the first submit step opens at once, and its
			// result returns under R.layout.submit_one.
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

		// Guarded because only the logged-in path of onCreate creates the dialog.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
