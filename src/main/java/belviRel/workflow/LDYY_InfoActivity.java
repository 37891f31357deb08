/*
 * Checks for a login code, then loads one booking record on background threads and shows it with
 * action buttons chosen by a status code. onCreate inflates ldyy_layout, shows a progress dialog
 * and calls initFastLoading, which reads the launching Intent's extras and starts the detail
 * thread. initView fills the text views from xqStrings, reformats four timestamps and hides one
 * table row for a finished record. updateTopMenu picks the buttons from choicedCaoZuo and
 * dismisses the dialog. onActivityResult chains the process screen and two submit screens, and
 * reloads after the first and the last.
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

public class LDYY_InfoActivity extends Activity {

	TextView txtWjbt;
	TextView txtRQ;
	TextView txtBH;
	TextView txtJDLD;
	TextView txtSQR;
	TextView txtLXFS;
	TextView txtSZDW;
	TextView txtSQSY;
	TextView txtJDDD;
	TextView txtJDSJ;
	TextView txtXLDPS;
	TextView txtBZXX;
	TextView txtYYSJ;

	Button submitButton;

	Button operationButton;

	ProgressDialog dialog;

	String fromflag = "all"; // 来源标记
	String currentDXBM; // 编码
	String currentNBBM = ""; // 编码
	String currentDXNM = ""; // 内码
	String currentTitle = ""; // 标题
	String includeZHGL = "";
	/**
	 * The default matches neither branch of updateTopMenu, so the top menu stays hidden until
	 * another value is stored here.
	 */
	String choicedCaoZuo = "0000"; // 操作状态码

	String currentBmmc = ""; // 部门名称

	String[] xqStrings; // 详情数组

	private static final String[] listitem = { "同意通过", "返回修改", "否决废弃" };

	Intent intent;

	Context context;

	/**
	 * Set by a process result of 20 and cleared after the second submit screen returns. While it
	 * is set, updateTopMenu with status "1100" opens Submit_One_Activity by itself.
	 */
	private boolean from_hasdone = false;

	/**
	 * Always writes one fixed title and ignores the type argument.
	 */
	void setTitleBar(String type) {
		((TextView) findViewById(R.id.TxtTitle)).setText("示例学院校领导预约表");
	}

	/**
	 * Created during construction on the main thread, so it is bound to the main Looper.
	 */
	final Handler handler = new Handler(); // new出一个handler

	final Runnable runnable = new LdyyRefreshRunnable(this);

	Handler uiHandler = new LdyyUiHandler(this);

	final Runnable callbackRunnable = new LdyyFailRunnable(this);

	private void startLoading() {
		new LdyyDetailThread(this).start();
	}

	private void initFastLoading() {

		// 通过Intent取值
		intent = getIntent();
		if (intent.hasExtra("dbfl")) {
			fromflag = intent.getStringExtra("dbfl");
		}
		// Missing extras become null; only fromflag keeps its default when its key is absent.
		currentNBBM = intent.getStringExtra("NBBM");
		currentDXNM = intent.getStringExtra("DXNM");
		currentBmmc = intent.getStringExtra("BMMC");

		currentDXBM = intent.getStringExtra("uno");

		txtWjbt = (TextView) findViewById(R.id.txtWJBT);

		currentTitle = intent.getStringExtra("WJBT");

		setTitleBar(currentBmmc);
		// A reload from onActivityResult reuses the launching Intent, so the same record is
		// requested again.
		startLoading();
	}

	final void getWdXXInfo() {
		new LdyyGetDateThread(this).start();
	}

	final void startTask() {
		new LdyyUpdateThread(this).start();
	}

	// 填充详情页面信息
	final void initView() {
		/* 填充详细信息 */
		txtRQ = (TextView) findViewById(R.id.txtRQ);
		// Sets view text, so it must run on the UI thread and only after xqStrings has been
		// filled.
		txtBH = (TextView) findViewById(R.id.txtBH);
		txtJDLD = (TextView) findViewById(R.id.txtJDLD);
		txtSQR = (TextView) findViewById(R.id.txtSQR);
		txtLXFS = (TextView) findViewById(R.id.txtLXFS);
		txtSZDW = (TextView) findViewById(R.id.txtSZDW);
		txtSQSY = (TextView) findViewById(R.id.txtSQSY);
		txtJDDD = (TextView) findViewById(R.id.txtJDDD);
		txtJDSJ = (TextView) findViewById(R.id.txtJDSJ);
		txtXLDPS = (TextView) findViewById(R.id.txtXLDPS);
		txtBZXX = (TextView) findViewById(R.id.txtBZXX);
		txtYYSJ = (TextView) findViewById(R.id.txtYYSJ);

		// 如果是办结状态，隐藏该行
		if (xqStrings[16].equals("办结")) {
			// equals is called on xqStrings[16], so a null there throws. Any value other than 办结
			// leaves row t1 as the layout set it.
			TableRow tr = (TableRow) findViewById(R.id.t1);
			tr.setVisibility(View.GONE);
		}

		String tmpReportTimestamp = xqStrings[1];
		tmpReportTimestamp = tmpReportTimestamp.replaceAll("/", "-");
		String tmpJdsjTimestamp = xqStrings[2];
		tmpJdsjTimestamp = tmpJdsjTimestamp.replaceAll("/", "-");
		String tmpstartTimestamp = xqStrings[13];
		tmpstartTimestamp = tmpstartTimestamp.replaceAll("/", "-");
		String tmpendTimestamp = xqStrings[14];
		tmpendTimestamp = tmpendTimestamp.replaceAll("/", "-");
		// One formatter both parses and formats all four values. Formatting pads single-digit
		// fields, which puts yyyy-MM-dd in the first ten characters.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// All four parses run before any format. One failure leaves all four strings raw.
		try {
			Date date = format.parse(tmpReportTimestamp);
			Date ddate = format.parse(tmpJdsjTimestamp);
			Date stretime = format.parse(tmpstartTimestamp);
			Date etime = format.parse(tmpendTimestamp);
			tmpJdsjTimestamp = format.format(ddate);
			tmpReportTimestamp = format.format(date);
			tmpstartTimestamp = format.format(stretime);
			tmpendTimestamp = format.format(etime);
			// A formatted value has 19 characters, so length - 9 keeps the last nine: a space,
			// then HH:mm:ss. Only the end is cut, so the range reads as the full start, 至, and
			// then the end's time of day. If a parse failed, the end stays in its raw form.
			tmpendTimestamp = tmpendTimestamp.substring(tmpendTimestamp.length() - 9);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Math.min keeps substring in range when a raw value is shorter than ten characters.
		txtRQ.setText(tmpReportTimestamp.substring(0, Math.min(10, tmpReportTimestamp.length())));
		txtJDSJ.setText(tmpJdsjTimestamp.substring(0, Math.min(10, tmpJdsjTimestamp.length())));
		txtJDDD.setText(xqStrings[3]);
		txtBH.setText(xqStrings[4]);
		txtJDLD.setText(xqStrings[5]);
		txtSZDW.setText(xqStrings[6]);
		txtSQR.setText(xqStrings[7]);
		txtLXFS.setText(xqStrings[8]);
		txtSQSY.setText(xqStrings[9]);
		// xqStrings needs at least 17 entries; index 10 is not shown on this screen.
		txtYYSJ.setText(tmpstartTimestamp+"至"+tmpendTimestamp+" "+"时长"+xqStrings[15]);
		// Each 时间 in the text is moved to the start of a new line.
		txtXLDPS.setText(xqStrings[11].replace("时间", "\r\n时间"));
		txtBZXX.setText(xqStrings[12]);
	}

	// 动态设置顶部菜单
	protected void updateTopMenu() {
		// 根据状态动态设置底部操作按钮

		if (choicedCaoZuo.equalsIgnoreCase("0011")) {
			// 显示顶部菜单
			RelativeLayout topmenu = (RelativeLayout) findViewById(R.id.layout_topmen);
			// "0011" shows only the operation button and "1100" shows only the submit button. Any
			// other status hides the whole top menu.
			topmenu.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new LdyyDocDealListener(this));

		} else if (choicedCaoZuo.equalsIgnoreCase("1100")) {
			// 显示顶部菜单
			RelativeLayout topmenu = (RelativeLayout) findViewById(R.id.layout_topmen);
			topmenu.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new LdyySubmitListener(this));
			if (from_hasdone) {

				// 显示提交一对话框
				Intent intent = new Intent();
				intent.putExtra("NBBM", currentNBBM);
				intent.putExtra("BMMC", currentBmmc);
				intent.putExtra("DXNM", currentDXNM);
				intent.setClass(LDYY_InfoActivity.this, Submit_One_Activity.class);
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
		// Request codes are layout resource ids. Result 20 is success and 21 is failure; any other
		// result from the first two screens is ignored.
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
				// Passes on the static StringConstants.firstValue rather than anything from data.
				intent1.putExtra("choicedstateNbbm",
						StringConstants.firstValue);
				intent1.putExtra("BMMC", currentBmmc);
				intent1.putExtra("NBBM", currentNBBM);

				intent1.setClass(LDYY_InfoActivity.this,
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
			// Runs for every result, cancel included, so it ends the automatic submit prompt and
			// reloads.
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
		// A null code reaches the null test safely, because "".equals(null) is false. An empty
		// code, a null code or the one fixed code redirects to LoginActivity.
		if (!"".equals(LoginServices.getNbbmCode())
				&& LoginServices.getNbbmCode() != null && !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			context = this;
			setContentView(R.layout.ldyy_layout);

			// 实例化底部操作按钮
			operationButton = (Button) findViewById(R.id.BtnOperation);
			// Both buttons are bound before loading starts, because updateTopMenu uses them.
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
