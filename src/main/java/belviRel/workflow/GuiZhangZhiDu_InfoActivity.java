/*
 * Shows one document record and runs its deal-and-submit flow. onCreate sends the user to
 * LoginActivity when the login code is missing; otherwise it opens a progress dialog and calls
 * readIntent, which copies the intent extras into fields and starts a GuiZhangLoadThread built
 * with this activity. bindFields copies the details array into the text views. showOperationMenu
 * uses status to choose the deal button, the submit button or no menu, then dismisses the dialog.
 * onActivityResult sets or clears submitted and reloads after each finished step, so a later
 * showOperationMenu with status "1100" can open Submit_One_Activity without a click.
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

public class GuiZhangZhiDu_InfoActivity extends Activity {

	Context context;

	// 文件处理结果记录
	private static final String[] choices = new String[] { "同意通过", "返回修改",
			"否决废弃" };

	Button operationButton;
	Button submitButton;
	ProgressDialog progressDialog;

	String[] details;

	TextView deptView;
	TextView categoryView;
	TextView dateView;
	TextView titleView;
	TextView opinionView;
	TextView remarkView;

	Intent intent;

	/**
	 * Keeps "all" unless the intent carries a "dbfl" extra, because readIntent overwrites it only
	 * when that extra exists.
	 */
	String filterType = "all";
	String userNo = null;
	String internalCode = "";
	String objectNo = "";
	String docTitle = "";
	/**
	 * Read by showOperationMenu: "0011" shows the deal button, "1100" shows the submit button, and
	 * any other value, including this starting one, hides the menu bar. It is package-private, so
	 * other classes in the package can set it.
	 */
	String status = "0000";
	String deptName = "";

	/**
	 * True from a successful deal result until Submit_Two_Activity returns. While it is true,
	 * showOperationMenu with status "1100" starts Submit_One_Activity itself.
	 */
	private boolean submitted = false;

	/**
	 * Built together with the activity on the main thread, so it posts to the main looper, and
	 * runnables sent through it may touch views.
	 */
	final Handler handler = new Handler();

	final Runnable refreshRunnable = new GuiZhangRefreshTask(this);

	Handler messageHandler = new GuiZhangHandler(this);

	final Runnable postRunnable = new GuiZhangErrorTask(this);

	void showTitle(String payrollName) {
		((TextView) findViewById(R.id.TxtTitle)).setText("学校文件管理 ");
	}

	/**
	 * Each call starts a new GuiZhangUpdateThread built with this activity and returns without
	 * waiting for it.
	 */
	final void loadDetail() {
		Thread thread = new GuiZhangUpdateThread(this);
		thread.start();	
	}

	final void loadHistory() {

		Thread thread = new GuiZhangDateThread(this);
		thread.start();

	}

	/**
	 * Reads the launching intent again on each call, so calls from onActivityResult reload the
	 * same document. A missing string extra gives null, except filterType, which keeps its old
	 * value.
	 */
	private void readIntent() {
		intent = this.getIntent();
		userNo = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		objectNo = intent.getStringExtra("DXNM");
		deptName = intent.getStringExtra("BMMC");
		if (intent.hasExtra("dbfl"))
			filterType = intent.getStringExtra("dbfl");
		titleView = (TextView) this.findViewById(R.id.txtWJBT);
		docTitle = intent.getStringExtra("WJBT");
		showTitle(deptName);

		loadDocument();
	}

	
	/**
	 * This is the last step of readIntent, so the fields assigned there are set before the thread
	 * starts.
	 */
	private void loadDocument() {
		Thread thread = new GuiZhangLoadThread(this);
		thread.start();
	}


	/**
	 * Needs details to hold at least seven entries. Indexes 1 to 6 fill the views in the order
	 * they are looked up, and index 0 is not shown. It sets view text, so it has to run on the
	 * main thread.
	 */
	final void bindFields() {
		deptView = (TextView) this.findViewById(R.id.txtWJBM);
		categoryView = (TextView) this.findViewById(R.id.txtWJLB);
		dateView = (TextView) this.findViewById(R.id.txtSXRQ);
		titleView = (TextView) this.findViewById(R.id.txtWJBT);
		opinionView = (TextView) this.findViewById(R.id.txtLDYJ);
		remarkView = (TextView) this.findViewById(R.id.txtBZXX);
		deptView.setText(details[1]);
		categoryView.setText(details[2]);
		// Slashes become dashes so the pattern can parse the value. If parsing fails, the replaced
		// text is kept as it is. The first 10 characters keep only the day part, so a yyyy/MM/dd
		// HH:mm:ss value is shown as yyyy-MM-dd. A shorter field is shown as it is.
		String historyDate = details[3].replaceAll("/", "-");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			// Formatting the parsed value writes every field at full width, so a one-digit month
			// or hour comes back with two digits.
			historyDate = sdf.format(sdf.parse(historyDate));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		dateView.setText(historyDate.substring(0,Math.min(10, historyDate.length())));
		titleView.setText(details[4]);
		opinionView.setText(details[5]);
		remarkView.setText(details[6]);
	}

	// 根据状态显示处理或提交按钮
	protected void showOperationMenu() {
		// Each branch looks up layout_topmen for itself. Only these two codes make the bar
		// visible.
		if (status.equalsIgnoreCase("0011")) {
			RelativeLayout menuLayout = (RelativeLayout) this
					.findViewById(R.id.layout_topmen);
			menuLayout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			operationButton
					.setOnClickListener(new GuiZhangDocDealClick(this));
		} else {
			if (status.equalsIgnoreCase("1100")) {
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.VISIBLE);
				operationButton.setVisibility(View.GONE);
				submitButton.setVisibility(View.VISIBLE);
				submitButton.setOnClickListener(new GuiZhangSubmitClick(this));
				if (submitted) {
					Intent intent = new Intent();
					intent.putExtra("NBBM", internalCode);
					intent.putExtra("BMMC", deptName);
					intent.putExtra("DXNM", objectNo);
					intent.setClass(GuiZhangZhiDu_InfoActivity.this,
							Submit_One_Activity.class);
					// The layout id R.layout.submit_one also serves as the request code that
					// onActivityResult matches.
					startActivityForResult(intent, R.layout.submit_one);
				}
			} else {
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.GONE);
			}
		}
		// Guarded because the dialog is created only in the logged-in branch of onCreate.
		if (progressDialog != null)
			progressDialog.dismiss();

	}

	void showToast(CharSequence text) {
		Toast.makeText(GuiZhangZhiDu_InfoActivity.this, text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request codes are layout ids. Within each case, result 20 means success and 21 means
		// failure, and any other result code shows no toast.
		switch (requestCode) {
		case R.layout.doc_deal: {
			if (resultCode == 20) {
				showToast((CharSequence) "处理成功！");
				submitted = true;
				RelativeLayout menuLayout = (RelativeLayout) this
						.findViewById(R.id.layout_topmen);
				menuLayout.setVisibility(View.GONE);
				// Reloading with submitted set to true lets the next showOperationMenu start the
				// submit chain.
				readIntent();
			} else if (resultCode == 21) {
				showToast((CharSequence) "处理失败，请稍候再试或联系管理员！");
			}
			break;
		}
		case R.layout.submit_one: {
			// Only success continues, passing StringConstants.firstValue to Submit_Two_Activity as
			// "choicedstateNbbm". Any other result leaves submitted set to true.
			if (resultCode == 20) {
				Log.i("moa", "-----------submitone:"
						+ StringConstants.firstValue);
				Intent intent = new Intent();
				intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
				intent.putExtra("BMMC", deptName);
				intent.putExtra("NBBM", internalCode);
				intent.setClass(GuiZhangZhiDu_InfoActivity.this,
						Submit_Two_Activity.class);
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
			// Runs for every result code, not only 20 and 21. The chain therefore ends and the
			// document reloads whatever Submit_Two_Activity returned.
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
		// An empty, null or the listed fixed login code sends the user to LoginActivity and
		// finishes this screen before any view or dialog is set up.
		if ("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode()==null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		} else {
		context = this;
		setContentView(R.layout.guizhangzhidu);
		operationButton = (Button) this.findViewById(R.id.BtnOperation);
		submitButton = (Button) this.findViewById(R.id.BtnOperation_submit);
		// Indeterminate and cancelable. It is shown before readIntent starts loading and closed in
		// showOperationMenu.
		progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
				true, true);
		readIntent();
		}
	}

}
