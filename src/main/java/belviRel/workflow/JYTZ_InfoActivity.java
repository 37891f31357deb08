/*
 * Checks for a login code, then loads one record on background threads and shows it read-only,
 * with action buttons chosen by a status code. onCreate inflates the layout, shows a progress
 * dialog and calls initFastLoading, which reads the launching Intent's extras and starts the
 * detail thread. initView copies xqStrings into the text views. updateTopMenu picks the buttons
 * from choicedCaoZuo and then dismisses the dialog. onActivityResult chains the process screen and
 * two submit screens, and reloads the record after the first and the last.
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
import java.util.Date;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

public class JYTZ_InfoActivity extends Activity {

	TextView txtWjbt;
	TextView txtWjbm;
	TextView txtHyrq;
	TextView txtBlqk;
	TextView txtHgyj;
	TextView txtWjnr;
	TextView txtXfrq;
	TextView txtJsdw;
	TextView txtBzxx;

	TextView txtHylx;

	Button submitButton;

	Button operationButton;

	ProgressDialog dialog;

	String fromflag = "all"; // 来源标记
	String currentDXBM; // 编码
	String currentNBBM = ""; // 编码
	String currentDXNM = ""; // 内码
	String currentTitle = ""; // 标题
	/**
	 * The default matches neither branch of updateTopMenu, so the top menu stays hidden until
	 * another value is stored here.
	 */
	String choicedCaoZuo = "0000"; // 操作状态码

	String currentBmmc = ""; // 部门名称

	/**
	 * Index 0 is never shown; indexes 1 to 10 fill the text views.
	 */
	String[] xqStrings; // 详情数组

	private static final String[] listitem = { "同意通过", "返回修改", "否决废弃" };

	Intent intent;

	Context context;

	/**
	 * Set when the process screen returns 20 and cleared when the second submit screen returns.
	 * While it is set, an updateTopMenu call with status "1100" opens Submit_One_Activity without
	 * a tap.
	 */
	private boolean from_hasdone = false;

	/**
	 * Always writes one fixed title; the type argument is not used.
	 */
	void setTitleBar(String type) {
		((TextView) findViewById(R.id.TxtTitle)).setText("示例学院议决事项通知单");
	}

	/**
	 * Built while the activity is constructed on the main thread, so it binds to the main Looper
	 * and work posted to it may touch views.
	 */
	final Handler handler = new Handler(); // new出一个handler

	final Runnable runnable = new JytzRefreshRunnable(this);

	Handler uiHandler = new JytzUiHandler(this);

	final Runnable callbackRunnable = new JytzFailRunnable(this);

	private void startLoading() {
		new JytzDetailThread(this).start();
	}

	private void initFastLoading() {

		// 通过Intent取值
		intent = getIntent();
		if (intent.hasExtra("dbfl")) {
			fromflag = intent.getStringExtra("dbfl");
		}
		// getStringExtra gives null for a missing key; only fromflag keeps a default when its
		// extra is absent.
		currentNBBM = intent.getStringExtra("NBBM");
		currentDXNM = intent.getStringExtra("DXNM");
		currentBmmc = intent.getStringExtra("BMMC");

		currentDXBM = intent.getStringExtra("uno");

		txtWjbt = (TextView) findViewById(R.id.txtWJBT);

		currentTitle = intent.getStringExtra("WJBT");

		setTitleBar(currentBmmc);
		// On a reload from onActivityResult, getIntent still returns the launching Intent, so the
		// same record is fetched again.
		startLoading();
	}

	final void getWdXXInfo() {
		new JytzGetDateThread(this).start();
	}

	final void startTask() {
		new JytzUpdateThread(this).start();
	}

	// 填充详情页面信息
	final void initView() {
		/* 填充详细信息 */
		txtWjbm = (TextView) findViewById(R.id.txtWJBM);
		// Must run on the UI thread, because it sets view text, and only after xqStrings holds at
		// least eleven entries, because no index is checked.
		txtHylx = (TextView) findViewById(R.id.txtHYLX);
		txtWjbt = (TextView) findViewById(R.id.txtWJBT);
		txtHyrq = (TextView) findViewById(R.id.txtHYRQ);
		txtXfrq = (TextView) findViewById(R.id.txtXFRQ);
		txtJsdw = (TextView) findViewById(R.id.txtJSDW);
		txtWjnr = (TextView) findViewById(R.id.txtWJNR);
		txtBlqk = (TextView) findViewById(R.id.txtBLQK);
		txtHgyj = (TextView) findViewById(R.id.txtHGYJ);
		txtBzxx = (TextView) findViewById(R.id.txtBZXX);

		txtWjbm.setText(xqStrings[1]);
		txtHylx.setText(xqStrings[2]);
		txtWjbt.setText(xqStrings[3]);

		// Slashes become dashes, and the parse-and-format round pads single-digit fields, e.g.
		// month "3" becomes "03". That makes the first ten characters yyyy-MM-dd. If the start
		// parse fails, neither string is reformatted, and at most ten raw characters are shown.
		String tmpstartTimestamp = xqStrings[4];
		tmpstartTimestamp = tmpstartTimestamp.replaceAll("/", "-");
		String tmpendTimestamp = xqStrings[5];
		tmpendTimestamp = tmpendTimestamp.replaceAll("/", "-");
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date stretime = format.parse(tmpstartTimestamp);
			// Both parses come before either format, so a failing end string also leaves the
			// already parsed start string raw.
			Date etime = time.parse(tmpendTimestamp);
			tmpstartTimestamp = format.format(stretime);
			tmpendTimestamp = time.format(etime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Math.min keeps substring in range, so a raw value shorter than ten characters is shown
		// whole.
		txtHyrq.setText(tmpstartTimestamp.substring(0, Math.min(10, tmpstartTimestamp.length())));
		txtXfrq.setText(tmpendTimestamp.substring(0, Math.min(10, tmpendTimestamp.length())));

		txtJsdw.setText(xqStrings[6]);
		txtWjnr.setText(xqStrings[7]);
		txtBlqk.setText(xqStrings[8]);
		// Every occurrence of 时间 starts on a new line.
		txtHgyj.setText(xqStrings[9].replace("时间", "\r\n时间"));
		txtBzxx.setText(xqStrings[10]);
	}

	// 动态设置顶部菜单
	protected void updateTopMenu() {

		// 根据状态动态设置底部操作按钮
		if (choicedCaoZuo.equalsIgnoreCase("0011")) {
			// 显示顶部菜单
			RelativeLayout topmenu = (RelativeLayout) findViewById(R.id.layout_topmen);
			// Status "0011" shows only the operation button and "1100" shows only the submit
			// button. Any other value hides the whole top menu and leaves the buttons as they
			// were.
			topmenu.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new JytzDocDealListener(this));

		} else if (choicedCaoZuo.equalsIgnoreCase("1100")) {
			// 显示顶部菜单
			RelativeLayout topmenu = (RelativeLayout) findViewById(R.id.layout_topmen);
			topmenu.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new JytzSubmitListener(this));

			if (from_hasdone) {

				// 显示提交一对话框
				Intent intent = new Intent();
				intent.putExtra("NBBM", currentNBBM);
				intent.putExtra("BMMC", currentBmmc);
				intent.putExtra("DXNM", currentDXNM);
				intent.setClass(JYTZ_InfoActivity.this, Submit_One_Activity.class);
				startActivityForResult(intent, R.layout.submit_one);
			}

		} else {
			// 隐藏顶部菜单
			RelativeLayout topmenu = (RelativeLayout) findViewById(R.id.layout_topmen);
			topmenu.setVisibility(View.GONE);
		}

		if (dialog != null) {
			dialog.dismiss();
		}
	}

	void showToast(CharSequence text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are layout resource ids, the same values passed to startActivityForResult.
		// Result 20 means success and 21 failure; other results from the first two screens do
		// nothing.
		switch (requestCode) {
		case R.layout.doc_deal: // 操作一
			if (resultCode == 20) { // 如果公文处理成功
				showToast("处理成功！");
				from_hasdone = true;
				RelativeLayout topmenu = (RelativeLayout) findViewById(R.id.layout_topmen);
				topmenu.setVisibility(View.GONE);
				initFastLoading();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		case R.layout.submit_one: // 操作二(提交)
			if (resultCode == 20) {
				Log.i("moa",
						"-----------submitone:" + StringConstants.firstValue);
				// 显示提交二对话框
				Intent intent1 = new Intent();
				// The value handed on is the static StringConstants.firstValue, not anything read
				// from data.
				intent1.putExtra("choicedstateNbbm",
						StringConstants.firstValue);
				intent1.putExtra("BMMC", currentBmmc);
				intent1.putExtra("NBBM", currentNBBM);

				intent1.setClass(JYTZ_InfoActivity.this,
						Submit_Two_Activity.class);
				startActivityForResult(intent1, R.layout.submit_two);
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
			// Runs for every result, cancel included, so the automatic submit prompt stops and the
			// record reloads.
			from_hasdone = false;
			initFastLoading();
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// "".equals(null) is false, so a null code reaches the null test without an exception. An
		// empty code, a null code or the one fixed code sends the user to LoginActivity instead.
		if (!"".equals(LoginServices.getNbbmCode())
				&& LoginServices.getNbbmCode() != null && !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			context = this;
			setContentView(R.layout.yijuetongzhi);

			// 实例化底部操作按钮
			operationButton = (Button) findViewById(R.id.BtnOperation);
			// Both buttons are bound before initFastLoading starts loading, because updateTopMenu
			// uses them.
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			// 显示耗时操作进度框
			dialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);

			// 开始加载界面数据
			initFastLoading();
		} else {
			startActivity(new Intent(this, LoginActivity.class)); // 跳转到登陆界面
			finish();
		}

	}

}
