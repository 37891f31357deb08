/*
 * Shows one record's detail fields and, based on its workflow state code, the button for a
 * handling step or for a two-stage submit. onCreate checks the login code, sets the layout, finds
 * both buttons and shows a progress dialog. It then calls readIntent, which reads the uno, NBBM,
 * DXNM, BMMC and dbfl extras and starts BGYPDetailThread. bindViews copies detailFields into six
 * TextViews, and refreshButtons chooses the buttons from state and dismisses the dialog. Screens
 * started for a result report back through onActivityResult, which either chains to the next
 * screen or calls readIntent to reload the record.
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

public class BGYP_InfoActivity extends Activity {

	// 拟办意见-的缺省选择对象
	private static final String[] m = { "同意通过", "返回修改", "否决废弃" };

	ProgressDialog progressDialog;
	/**
	 * bindViews reads indexes 1 to 6, so the array needs at least seven entries by then.
	 */
	String[] detailFields;
	TextView txtSQDW;
	TextView txtSQSJ;
	TextView txtLXR;
	TextView txtLXDH;
	TextView txtLDSH;
	TextView txtBZXX;

	Button BtnOperation;//处理
	Button BtnOperation_submit;//发往

	Intent intent;
	Context context;

	String dbType = "all";
	String unitNo = null;
	String NBBM = "";
	String nextNBBM = "";// 下一个工作流程的编码
	/**
	 * Starts empty, which refreshButtons treats like any code other than 0011 or 1100, so the top
	 * bar is hidden.
	 */
	String state = "";// 流程状态码
	String BMMC = "";
	String DXNM = ""; // 缺省，相当于所选择表的代号

	/**
	 * Set after a successful handling result, so that the following refresh opens the first submit
	 * screen by itself if it finds state 1100. It is cleared whenever the second submit screen
	 * returns.
	 */
	private boolean isSubmit = false;

	final Handler handler = new Handler();

	// 刷新选择的所有项目 ,启动新任务
	final Runnable refreshRunnable = new BgypInfoRefreshTask(this);

	Handler secondHandler = new BgypHandler(this);

	final Runnable stateRefreshRunnable = new BGYPFailRunnable(this);

	final void loadDetail() {
		new BgypUpdateThread(this).start();
	}

	final void loadAttachment() {
		new BgypCodeThread(this).start();

	}

	void setTitleText(String str) {
	}

	/**
	 * 读传递的动态
	 */
	private void readIntent() {
		// Every call rereads the same extras and fetches again, so calling it after a result
		// reloads the same record.
		intent = getIntent();
		unitNo = intent.getStringExtra("uno");

		// 拟办编码
		NBBM = intent.getStringExtra("NBBM");
		// 点线面-及表名
		DXNM = intent.getStringExtra("DXNM");

		BMMC = intent.getStringExtra("BMMC");
		Log.i("moa", "ZYDH:---------------" + DXNM + "," + NBBM + "," + BMMC
				+ ",," + unitNo);
		if (intent.hasExtra("dbfl") == true)
			dbType = intent.getStringExtra("dbfl");

		setTitleText(BMMC);

		// 提取详细内容
		fetchDetail();

	}

	/**
	 * 下载内容
	 */
	private void fetchDetail() {
		new BGYPDetailThread(this).start();
	}

	/**
	 * 将字段展开到TextView
	 */
	final void bindViews() {
		txtSQDW = (TextView) findViewById(R.id.txtSQDW);
		txtSQSJ = (TextView) findViewById(R.id.txtSQSJ);
		txtLXR = (TextView) findViewById(R.id.txtLXR);
		txtLXDH = (TextView) findViewById(R.id.txtLXDH);
		txtLDSH = (TextView) findViewById(R.id.txtLDSH);
		txtBZXX = (TextView) findViewById(R.id.txtBZXX);

		txtSQDW.setText(detailFields[1]);
		// Keeps only the text before the first space, so "a b" shows "a". A value with no space
		// is shown whole.
		txtSQSJ.setText(detailFields[2].indexOf(" ") < 0 ? detailFields[2] : detailFields[2].substring(0, detailFields[2]
				.indexOf(" ")));
		txtLXR.setText(detailFields[3]);
		txtLXDH.setText(detailFields[4]);
		// Each " 时间" becomes a line break followed by 时间, so that part starts on its own line.
		// Every occurrence is replaced.
		txtLDSH.setText(detailFields[5].replace(" 时间", "\r\n时间"));
		txtBZXX.setText(detailFields[6]);

	}

	protected void refreshButtons() {
		Log.i("moa", "-----------submitone:" + state);
		// 0011 shows only the handling button and 1100 only the submit button; any other code
		// hides the whole top bar.
		if (state.equalsIgnoreCase("0011") == true) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			BtnOperation.setVisibility(View.VISIBLE);
			BtnOperation_submit.setVisibility(View.GONE);
			// 绑定处理事件
			BtnOperation.setOnClickListener(new BgypDocDealClickListener(this));
		} else if (state.equalsIgnoreCase("1100") == true) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			BtnOperation.setVisibility(View.GONE);
			BtnOperation_submit.setVisibility(View.VISIBLE);
			BtnOperation_submit
					.setOnClickListener(new BGYPSubmitClickListener(this));
			// Right after a successful handling step, a 1100 state goes straight to the first
			// submit screen without waiting for a button press.
			if (isSubmit) {
				Intent submit_one_intent = new Intent();
				submit_one_intent.putExtra("NBBM", NBBM);
				submit_one_intent.putExtra("BMMC", BMMC);
				submit_one_intent.putExtra("DXNM", DXNM);
				submit_one_intent.setClass(this, Submit_One_Activity.class);
				startActivityForResult(submit_one_intent,
						R.layout.submit_one);
			}

		} else {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}
		// Runs on every branch, closing the dialog shown in onCreate once the buttons match the
		// state.
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	void showToast(CharSequence str) {
		// 定义个气泡提示
		Toast.makeText(BGYP_InfoActivity.this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		String errMsg;

		// Request codes are layout ids. Result 20 means success and 21 means failure, and other
		// results do nothing. A return from submit_two is the exception: it always clears isSubmit
		// and reloads.
		switch (requestCode) {
		case R.layout.doc_deal:
			if (resultCode == 20) {
				isSubmit = true;
				errMsg = "处理成功！";
				showToast(errMsg);
				readIntent();
			} else if (resultCode == 21) {
				errMsg = "处理失败，请稍候再试或联系管理员！";
				showToast(errMsg);
			}
			break;
		case R.layout.submit_one:
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
				// The first screen's choice is read from StringConstants.firstValue and passed on
				// as choicedstateNbbm. This intent carries no DXNM.
				Intent submit_two_initent = new Intent();
				submit_two_initent.putExtra("choicedstateNbbm",
						StringConstants.firstValue);// 选择的最终的部门选择 --only one
				submit_two_initent.putExtra("BMMC", BMMC);
				submit_two_initent.putExtra("NBBM", NBBM);
				submit_two_initent.setClass(this, Submit_Two_Activity.class);
				startActivityForResult(submit_two_initent,
						R.layout.submit_two);
			}
			break;
		case R.layout.submit_two:
			switch (resultCode) {
			case 20:
				errMsg = "操作成功！";
				showToast(errMsg);
				break;
			case 21:
				errMsg = "提交失败！";
				showToast(errMsg);
				break;
			default:
				break;
			}
			isSubmit = false;
			readIntent();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		if (LoginServices.getNbbmCode() == null || "".equals(LoginServices.getNbbmCode())
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			// 返回登录界面
			Intent loginIntent = new Intent();
			loginIntent.setClass(this, LoginActivity.class);
			this.startActivity(loginIntent);
			this.finish();
		} else {
			this.setContentView(R.layout.bangongyongping);

			BtnOperation = (Button) findViewById(R.id.BtnOperation);
			BtnOperation_submit = (Button) findViewById(R.id.BtnOperation_submit);

			// It stays up while the record loads; refreshButtons dismisses it.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);

			// Runs after both buttons are found, since refreshButtons uses them once the record
			// has loaded.
			readIntent();
		}
	}
}
