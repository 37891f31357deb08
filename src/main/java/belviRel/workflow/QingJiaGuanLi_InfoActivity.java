/*
 * Shows a leave-management document after the login check and starts a background detail load,
 * using the keys read from the launching Intent. bindViews fills seven text views from WJRWmessage
 * and joins the start and end fields into one period. This screen has only a handle button and no
 * submit chain. In onActivityResult, success for R.layout.doc_deal shows a toast and reloads, and
 * failure shows a toast.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import belviRel.services.LoginServices;

public class QingJiaGuanLi_InfoActivity extends Activity {
	String uno = null;
	String nbbm = "";
	String dxnm = "";
	String stateCode = "";
	String bmmc = "";

	ProgressDialog progressDialog;
	Intent intent;

	String dbfl = "all";

	Button BtnOperation;
	private static final String[] dealString = { "同意通过", "返回修改", "否决废弃" };
	String[] WJRWmessage;
	Context context;
	final Handler handler = new Handler();
	TextView txtDWMC, txtXM, txtQJLB, txtWJBT, txtQJSD, txtLDSP, txtBZXX;

	final Runnable infoRefreshing = new QingJiaInfoRefreshTask(this);

	final Runnable stopUpdate = new QingJiaInfoFailureTask(this);

	Handler replyHandler = new QingJiaInfoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A null code, an empty code or the literal code sends the user to LoginActivity and ends
		// this screen.
		if (LoginServices.getNbbmCode() != null && !"".equals(LoginServices.getNbbmCode()) && !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {

			context = QingJiaGuanLi_InfoActivity.this;
			setContentView(R.layout.qingjiaoguanli);

			BtnOperation = (Button) findViewById(R.id.BtnOperation);

			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);

			readIntentExtras();
		} else {
			Intent intent = new Intent(QingJiaGuanLi_InfoActivity.this, LoginActivity.class);
			startActivity(intent);
			QingJiaGuanLi_InfoActivity.this.finish();

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case R.layout.doc_deal: {
			// 20 is success and triggers a reload; 21 is failure, and other codes are ignored.
			if (resultCode == 20) {
				showToast("处理成功！");
				readIntentExtras();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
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
		txtDWMC = (TextView) findViewById(R.id.txtDWMC);
		txtXM = (TextView) findViewById(R.id.txtXM);
		txtQJLB = (TextView) findViewById(R.id.txtQJLB);
		txtWJBT = (TextView) findViewById(R.id.txtWJBT);
		txtQJSD = (TextView) findViewById(R.id.txtQJSD);
		txtLDSP = (TextView) findViewById(R.id.txtLDSP);
		txtBZXX = (TextView) findViewById(R.id.txtBZXX);

		// set text
		txtDWMC.setText(WJRWmessage[1]);
		txtXM.setText(WJRWmessage[2]);
		txtQJLB.setText(WJRWmessage[3]);
		txtWJBT.setText(WJRWmessage[4]);
		// The period is shown as field 5, then 到, then field 6.
		txtQJSD.setText(WJRWmessage[5] + "到" + WJRWmessage[6]);
		// Each 时间 starts a new line.
		txtLDSP.setText(WJRWmessage[7].replace("时间", "\r\n时间"));
		txtBZXX.setText(WJRWmessage[8]);

	}

	final void loadInfo() {

		new UpdateStatusThread3(this).start();
	}

	final void loadRows() {

		new FetchCodeThread(this).start();
	}

	private void readIntentExtras() {
		// Unlike the other detail screens, DXNM and WJBT are not read here; a missing extra still
		// yields null.
		intent = getIntent();
		uno = intent.getStringExtra("uno");
		nbbm = intent.getStringExtra("NBBM");
		bmmc = intent.getStringExtra("BMMC");
		// Without the extra, dbfl keeps its previous value, at first "all".
		if (intent.hasExtra("dbfl"))
			dbfl = intent.getStringExtra("dbfl");

		loadDetails();
	}

	private void loadDetails() {
		new LoadDetailThread2(this).start();
	}

}
