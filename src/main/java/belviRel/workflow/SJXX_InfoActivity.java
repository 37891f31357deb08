/*
 * Shows one school mailbox item and offers the next workflow step for it. onCreate continues only
 * when LoginServices has a usable department code; otherwise it opens LoginActivity and finishes.
 * loadData reads the intent extras and starts SjxxLoadDetailThread, which works with the shared
 * fields. fillViews expects details to hold at least 18 entries. updateButtons chooses the toolbar
 * from fetchedCode. onActivityResult chains the deal screen, Submit_One_Activity and
 * Submit_Two_Activity, using layout resource IDs as request codes and reloading the data after
 * each step.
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

public class SJXX_InfoActivity extends Activity {
	Button operationButton;
	Button submitButton;
	/**
	 * Defaults to "all" and is replaced only when the intent carries a "dbfl" extra.
	 */
	String dbType = "all";
	String uno = null;
	String innerCode = "";
	ProgressDialog progressDialog;
	Intent launchIntent;
	Context context;
	String targetName = "";
	String fileTitle = "";
	/**
	 * The default "0000" matches neither "0011" nor "1100", so updateButtons hides the toolbar
	 * until another code is set.
	 */
	String fetchedCode = "0000";
	String deptName = "";
	/**
	 * Set after a successful deal result and cleared after the second submit step. While it is
	 * true, a "1100" code makes updateButtons open the first submit screen by itself.
	 */
	private boolean operationDone = false;
	 /**
	  * Created during field initialization, so it binds to the looper of the thread that builds
	  * the activity.
	  */
	 final Handler uiHandler = new Handler();
	private static final String[] ACTIONS = new String[] { "同意通过", "返回修改",
		"否决废弃" };

	private void setTitleText(String text) {
		text = "示例学院学校信箱处理笺";
		((TextView) this.findViewById(R.id.TxtTitle)).setText(text);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The null check comes first, so equals is never called on a null code. An empty code or
		// the all-zero placeholder code also sends the user to log in.
		if (LoginServices.getNbbmCode() != null && !"".equals(LoginServices.getNbbmCode())
				&& !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			context = this; 
			setContentView(R.layout.shujixixiang);
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);
			// Indeterminate and cancelable; updateButtons dismisses it once the status code has
			// been handled.
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
			loadData();
		} else {
			startActivity(new Intent(this, LoginActivity.class));
			this.finish();
		}
	}

	final void updateStatus() {
		new SjxxUpdateStatusThread(this).start();
	}

	final void fetchCode() {
		new SjxxFetchCodeThread(this).start();
	}

	private void loadData() {
		launchIntent = getIntent();
		// Read on every loadData call, so a reload after a result picks up the same extras again.
		uno = launchIntent.getStringExtra("uno"); 
		innerCode = launchIntent.getStringExtra("NBBM");
		targetName = launchIntent.getStringExtra("DXNM");
		deptName = launchIntent.getStringExtra("BMMC");
		if (launchIntent.hasExtra("dbfl")) {
			dbType = launchIntent.getStringExtra("dbfl");
		}
		// Looked up here as well as in fillViews, so the field holds the view before the detail
		// thread finishes.
		txtGOALTextView = (TextView) findViewById(R.id.txtWJBT);
		fileTitle = launchIntent.getStringExtra("WJBT");
		setTitleText(deptName);
		// Runs on a new thread; details is not filled when this returns.
		loadDetail();
	}

	private void loadDetail() {
		new  SjxxLoadDetailThread(this).start();
	}

	String[] details;
	TextView serialNoTextView;
	TextView valuetextxingming;
	TextView txtLYSJTextView;
	TextView txtTELTextView;
	TextView txtEMAILTextView;
	TextView txtLXDZTextView;
	TextView txtGOALTextView;
	TextView txtWJNRTextView;
	TextView txtNBYJTextView;
	TextView txtLDYJTextView;
	TextView txtHFFSTextView;
	TextView txtHFSJTextView;
	TextView txtHFDXTextView;
	TextView txtHFRTextView;
	TextView txtHFNRTextView;
	TextView txtBMYJTextView;
	TextView txtBZXXTextView;

	/**
	 * Index 0 of details is never shown; indices 1 to 17 map to the form fields, so a shorter
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	final void fillViews() {
		serialNoTextView = (TextView) findViewById(R.id.txtXJBH);
		valuetextxingming = (TextView) findViewById(R.id.txtYHXM);
		txtLYSJTextView=(TextView) findViewById(R.id.txtLYSJ);
		txtTELTextView=(TextView) findViewById(R.id.txtLXDH);
		txtEMAILTextView=(TextView) findViewById(R.id.txtEMAIL);
		txtLXDZTextView=(TextView) findViewById(R.id.txtLXDZ);
		txtGOALTextView=(TextView) findViewById(R.id.txtWJBT);
		txtWJNRTextView=(TextView) findViewById(R.id.txtWJNR);
		txtNBYJTextView=(TextView)this.findViewById(R.id.txtNBYJ);
		txtLDYJTextView = (TextView)this.findViewById(R.id.txtLDYJ);
		txtHFFSTextView = (TextView) findViewById(R.id.txtHFFS);
		txtHFSJTextView = (TextView) findViewById(R.id.txtHFSJ);
		txtHFDXTextView = (TextView) findViewById(R.id.txtHFDX);
		txtHFRTextView = (TextView) findViewById(R.id.txtHFR);
		txtHFNRTextView = (TextView) findViewById(R.id.txtHFNR);		
		txtBMYJTextView = (TextView) findViewById(R.id.txtBMYJ);
		txtBZXXTextView = (TextView) findViewById(R.id.txtBZXX);
		
		serialNoTextView.setText(details[1]);
		valuetextxingming.setText(details[2]);
		// Slashes become dashes so that "yyyy-MM-dd HH:mm:ss" can parse the value. Parsing and
		// re-formatting pads single-digit fields to two digits.
		String time=details[3].replaceAll("/", "-");
		String time1 = details[12].replaceAll("/", "-");
		SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat fmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
	       Date d1 = fmt.parse(time);
	       Date d2 = fmt1.parse(time1);
	       time=fmt.format(d1);
	       time1=fmt1.format(d2);
	   } catch (ParseException e) {
	       e.printStackTrace();
	   }
		   
		// Keeps only the first 10 characters, the date part. A shorter value is shown as it is.
		txtLYSJTextView.setText(time.substring(0, Math.min(10, time.length())));
		txtTELTextView.setText(details[4]);
		txtEMAILTextView.setText(details[5]);
		txtLXDZTextView.setText(details[6]);
		txtGOALTextView.setText(details[7]);
		txtWJNRTextView.setText(details[8]);
		// Puts a line break before each "时间" so every timestamp in the opinion text starts its own
		// line.
		txtNBYJTextView.setText(details[9].replace("时间", "\r\n时间"));
		txtLDYJTextView.setText(details[10].replace("时间", "\r\n时间"));
		txtHFFSTextView.setText(details[11]);
		// Same 10-character cut as the received date, applied to the reply time.
		txtHFSJTextView.setText(time1.substring(0, Math.min(10, time1.length())));
		txtHFDXTextView.setText(details[13]);
		txtHFRTextView.setText(details[14]);
		txtHFNRTextView.setText(details[15]);
		txtBMYJTextView.setText(details[16].replace("时间", "\r\n时间"));
		txtBZXXTextView.setText(details[17]);
		
	}

	protected void updateButtons() {
		// "0011" shows only the deal button, "1100" shows only the submit button, and any other
		// code hides the whole toolbar.
		if (fetchedCode.equalsIgnoreCase("0011")) {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE); 
			submitButton.setVisibility(View.GONE);
			operationButton.setOnClickListener(new SjxxDocDealClickListener(this));
		} else if (fetchedCode.equalsIgnoreCase("1100")) { 
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new SjxxSubmitClickListener(this));
			// Continues the chain after a successful deal: the reload leads back here, and the
			// submit screen opens without a tap.
			if (operationDone) {
				//加载提交或操作视图
					Intent startIntent = new Intent();
					startIntent.putExtra("NBBM", innerCode);
					startIntent.putExtra("BMMC", deptName);
					startIntent.putExtra("DXNM", targetName);
					startIntent.setClass(SJXX_InfoActivity.this, Submit_One_Activity.class);
					// The layout ID serves as the request code, so onActivityResult can tell this
					// result apart by that ID.
					startActivityForResult(startIntent,R.layout.submit_one); 
			}
		} else {
			((RelativeLayout) findViewById(R.id.layout_topmen))
					.setVisibility(View.GONE);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	void showToast(CharSequence text) {
		Toast.makeText(this, text,
				Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case R.layout.doc_deal:
			switch (resultCode) {
			// Result 20 means success and 21 means failure; any other result code from the deal
			// screen is ignored.
			case 20:
				showToast((CharSequence) "处理成功！");
				// Set before loadData, so the next updateButtons run with code "1100" can start
				// the submit chain.
				operationDone = true;
				((RelativeLayout) findViewById(R.id.layout_topmen))
				.setVisibility(View.GONE);
				loadData();
				
				break;
			case 21:
				showToast((CharSequence) "处理失败，请稍候再试或联系管理员！");
				break;
			}
			break;
		case R.layout.submit_one:
			switch (resultCode) {
			case 20:
				Log.i("moa","-----------submitone:"+StringConstants.firstValue);				
				Intent startIntent = new Intent();
				// The value picked in the first submit screen is read from the static
				// StringConstants.firstValue, not from the returned intent.
				startIntent.putExtra("choicedstateNbbm",StringConstants.firstValue );
				startIntent.putExtra("BMMC", deptName);
				startIntent.putExtra("NBBM", innerCode);
				startIntent.setClass(SJXX_InfoActivity.this, Submit_Two_Activity.class);
				startActivityForResult(startIntent,R.layout.submit_two);
				break;}
			break;
			
		case R.layout.submit_two:
			switch (resultCode) {
			case 20:
				showToast((CharSequence) "操作成功！");
				break;
			case 21:
				showToast((CharSequence) "提交失败！");
				break;
			}
			// Cleared for every result code from the second step, so a later reload does not start
			// the chain again.
			operationDone = false;
		    loadData();
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * This handler and the two runnables below are built with this activity during field
	 * initialization, before onCreate runs.
	 */
	Handler replyHandler = new SjxxHandler(this);

	final Runnable refreshRunnable = new RefreshRunnable(this);

	final Runnable failureRunnable = new ShowFailureRunnable(this);

}
