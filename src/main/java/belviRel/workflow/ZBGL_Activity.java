/*
 * Shows one duty-roster record and takes its approver through a handling screen and a two-step
 * submission. onCreate checks the login code, inflates the roster layout, finds both buttons and
 * shows a cancelable progress dialog, then readIntent copies the launch extras into fields and
 * starts a detail thread. fillViews copies detailRow into the views: it hides a table row for a
 * finished record, normalises the date field and turns HTML line breaks into newlines.
 * updateButtons picks the visible button from stateCode, and onActivityResult moves from a
 * successful handling result to Submit_One_Activity and then to Submit_Two_Activity, reloading the
 * record after each stage.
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

public class ZBGL_Activity extends Activity {
	private static final String[] APPROVAL_OPTIONS = { "同意通过", "返回修改",
			"否决废弃" };
	ProgressDialog progressDialog;
	Intent intent;
	Context context;
	String dbFlag = "all";
	String userNo = null;
	TextView txtSchoolYear;
	TextView txtTerm;

	TextView txtWeek;
	TextView txtDeptName;
	TextView txtDate;
	TextView txtLeader;
	TextView txtPhone;
	TextView txtReviewOpinion;
	TextView txtRemark;
	Button btnOperation;
	Button btnSubmit;
	String unitCode = "";
	String targetNo = "";
	String docTitle = "";
	String statusText = "";

	/**
	 * Only "0011" and "1100" (in any case) show the top bar; the default "0000" keeps it hidden.
	 */
	String stateCode = "0000";
	/**
	 * fillViews reads indices 1 through 7 and 9 through 11, so the row needs at least twelve
	 * entries or the lookup throws.
	 */
	String[] detailRow;
	String deptName = "";
	/**
	 * Becomes true after a successful handling result, so the next "1100" state opens the first
	 * submit screen by itself. Cleared when the second submit screen returns.
	 */
	private boolean submitted = false;
	final Handler handler = new Handler();
	final Runnable detailsRunnable = new ZbglRefreshRunnable(this);
	Handler secondHandler = new ZbglHandler(this);
	final Runnable reloadRunnable = new ZbglFailRunnable(this);


	/**
	 * Always writes the fixed roster heading into TxtTitle, whatever argument it receives.
	 */
	void showTitle(String dispTitle) {
		TextView tv = (TextView) this.findViewById(R.id.TxtTitle);
		tv.setText("示范学院值班表");
	}


	final void loadLists() {

		new ZbglUpdateThread(this).start();
	}

	final void loadNotices() {

		new ZbglCodeThread(this).start();
	}

	/**
	 * Re-reads the original launch Intent each time, so a reload after a result uses the same
	 * extras. dbFlag keeps "all" unless "dbfl" is present.
	 */
	private void readIntent() { 
		intent = getIntent();
		userNo = intent.getStringExtra("uno");
		unitCode = intent.getStringExtra("NBBM");
		targetNo = intent.getStringExtra("DXNM");
		deptName=intent.getStringExtra("BMMC");
		if (intent.hasExtra("dbfl")) {
			dbFlag = intent.getStringExtra("dbfl");
		}
	
		docTitle = intent.getStringExtra("WJBT");
		showTitle(deptName);

		// Each call ends by starting a new detail thread, which is how results from the later
		// screens refresh the record.
		loadDetails();
	}

	private void loadDetails() {

		new ZbglDetailThread(this).start();
	}

	final void fillViews() {


		txtSchoolYear = (TextView) findViewById(R.id.txtXN);
		txtTerm = (TextView) findViewById(R.id.txtXQ);
		txtWeek= (TextView) findViewById(R.id.txtZC);
		txtDeptName = (TextView) findViewById(R.id.txtBMMC);
		txtDate = (TextView) findViewById(R.id.txtTBSJ);
		txtLeader = (TextView) findViewById(R.id.txtFZRM);
		txtPhone = (TextView) findViewById(R.id.txtLXDH);
		txtReviewOpinion = (TextView) findViewById(R.id.txtSHYJ);
		txtRemark = (TextView) findViewById(R.id.txtBZXX);
		// Index 11 is the finished flag. When it reads "办结", row t1 is hidden.
		if(detailRow[11].equals("办结"))
		{
			TableRow t1 = (TableRow) findViewById(R.id.t1);
			t1.setVisibility(View.GONE);
		}
		SimpleDateFormat fmt = null;
	    SimpleDateFormat fmts = null;
	    //默认字符串格式,字符串所代表的时间应该是本时区的时间（不用转化）
	    fmt =  new SimpleDateFormat("yyyy-MM-dd");
	    //要输出的时间格式
	    fmts =  new SimpleDateFormat("yyyy-MM-dd");
	    Date date = null;
	    // Slashes become dashes first because the parser expects dash-separated year, month and
	    // day.
	    String time = detailRow[4].replaceAll("/", "-");
		
	    // parse reads only the leading date and ignores any time part after it, so formatting with
	    // the same pattern gives a zero-padded date with the time part gone. On a ParseException,
	    // time keeps the dash-replaced raw text.
	    try {
			date = fmt.parse(time);
			time = fmts.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		txtSchoolYear.setText(detailRow[1]);
		txtTerm.setText(detailRow[2]);
		// Index 10 goes to the week field and index 3 to the department field, so this order does
		// not follow the row order.
		txtWeek.setText(detailRow[10]);
		txtDeptName.setText(detailRow[3]);
		txtDate.setText(time);
		txtLeader.setText(detailRow[5]);
		txtPhone.setText(detailRow[6]);
		// Each "<br/>" in the review opinion becomes a newline for the TextView.
		txtReviewOpinion.setText(detailRow[7].replace("<br/>", "\n"));
		txtRemark.setText(detailRow[9]);
	}

	protected void updateButtons() {
		if (stateCode.equalsIgnoreCase("0011")) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			btnOperation.setVisibility(View.VISIBLE);
			btnSubmit.setVisibility(View.GONE);
			btnOperation.setOnClickListener(new ZbglDealClickListener(this));
		} else if (stateCode.equalsIgnoreCase("1100")) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			btnOperation.setVisibility(View.GONE);
			btnSubmit.setVisibility(View.VISIBLE);
			btnSubmit.setOnClickListener(new ZbglSubmitClickListener(this));	
			// With submitted set, reaching "1100" opens the first submit screen at once; the
			// submit_one layout id is the request code checked in onActivityResult.
			if(submitted)
			{
				Intent pendingIntent = new Intent();
				pendingIntent.putExtra("NBBM", unitCode);
				pendingIntent.putExtra("BMMC", deptName);
				pendingIntent.putExtra("DXNM", targetNo);

				pendingIntent.setClass(this, Submit_One_Activity.class);
				startActivityForResult(pendingIntent, R.layout.submit_one);
				
			}
			
		} else {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.GONE);
		}
		if (progressDialog != null)
			progressDialog.dismiss();
	}

	/**
	 * 显示Toast消息
	 * 
	 * @param str 消息内容
	 */
	void showToast(CharSequence str) {

		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

            // Request codes are layout ids. A request code that matches no case reaches only the
            // superclass call.
            switch (requestCode) {
        
            case R.layout.doc_deal:
                // 20 means success and 21 failure, each shown as a toast; other codes change
                // nothing.
                if (resultCode == 20) {
                    showToast("处理成功！");
                    submitted=true;
    				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
    				layout.setVisibility(View.GONE);

    				// The bar is hidden first, and the reload later calls updateButtons with
    				// submitted now true.
    				readIntent();
                } else if (resultCode == 21) {
                    showToast("处理失败，请稍候再试或联系管理员！");
                    
                }
                break;
                
            case R.layout.submit_one:
            	if(resultCode==20){
            		Log.i("moa","-----------submitone:"+StringConstants.firstValue);
    				Intent pendingIntent = new Intent();
    				// Passes on the value held in StringConstants.firstValue after the first
    				// submit screen returns 20.
    				pendingIntent.putExtra("choicedstateNbbm", StringConstants.firstValue);
    				pendingIntent.putExtra("BMMC", deptName);
    				pendingIntent.putExtra("NBBM", unitCode);

    				pendingIntent.setClass(this, Submit_Two_Activity.class);
    				startActivityForResult(pendingIntent, R.layout.submit_two);
            	}
            	break;
            case R.layout.submit_two:
                switch(resultCode)
                {
                case 20:
                	showToast("操作成功！");
    				break;
                case 21:
                	showToast("提交失败！");
                	break; 
                }
                // The flag is cleared and the record reloaded for every result code, including a
                // cancel.
                submitted=false;
                readIntent();
		
                break;


            }
            super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty, null or fixed-string login code goes to LoginActivity and finishes this screen
		// before any layout is set.
		if ("".equals(LoginServices.getNbbmCode())
				|| LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {

			context = this;

			setContentView(R.layout.zbgl_layout);
			// The buttons and dialog must exist before readIntent, because updateButtons uses the
			// buttons and dismisses the dialog.
			btnOperation = (Button) findViewById(R.id.BtnOperation);
			btnSubmit = (Button) findViewById(R.id.BtnOperation_submit);
			this.progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
		
			this.readIntent();
		}

	}

}
