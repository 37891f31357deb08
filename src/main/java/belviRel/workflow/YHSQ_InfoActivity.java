/*
 * Shows one user-opening application record and takes its approver through a handling screen and a
 * two-step submission. onCreate checks the login code, builds the layout, the buttons and a
 * cancelable progress dialog, then readIntent copies the launch extras into fields and starts a
 * detail thread. fillViews copies detailRow into the text views, and updateButtons shows the
 * handling or the submit button according to stateCode. onActivityResult chains the screens: a
 * successful handling result sets submitted and reloads, which lets updateButtons open
 * Submit_One_Activity; its success opens Submit_Two_Activity, whose result clears submitted and
 * reloads again.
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

public class YHSQ_InfoActivity extends Activity {
	private static final String[] APPROVAL_OPTIONS = { "同意通过", "返回修改",
			"否决废弃" };
	ProgressDialog progressDialog;
	Intent intent;
	Context context;
	String dbFlag = "all";
	String userNo = null;
	TextView txtCompany;
	TextView txtApplyTime;
	TextView txtTitle;
	TextView txtContact;
	TextView txtPhone;
	TextView txtOpinion;
	TextView txtResult;
	TextView txtRemark;
	Button btnOperation;
	Button btnSubmit;
	String unitCode = "";
	String targetNo = "";
	String docTitle = "";
	String statusText = "";

	/**
	 * The default "0000" matches neither branch of updateButtons, so the top button bar stays
	 * hidden until stateCode changes.
	 */
	String stateCode = "0000";
	/**
	 * fillViews reads indices 1 through 8, so the row must hold at least nine entries; index 0 is
	 * not read there.
	 */
	String[] detailRow;
	String deptName = "";
	/**
	 * Set only after a successful handling result and cleared when the second submit screen
	 * returns; while it is set, a "1100" state makes updateButtons open the first submit screen by
	 * itself.
	 */
	private boolean submitted = false;
	final Handler handler = new Handler();
	final Runnable detailsRunnable = new InfoRefreshRunnable2(this);
	Handler secondHandler = new InfoHandler3(this);
	final Runnable reloadRunnable = new InfoFailRunnable(this);


	/**
	 * Always writes the fixed form heading into TxtTitle, whatever argument it receives.
	 */
	void showTitle(String dispTitle) {
		TextView tv = (TextView) this.findViewById(R.id.TxtTitle);
		tv.setText("用户开通申请表");
	}


	final void loadLists() {

		new InfoUpdateThread(this).start();
	}

	final void loadNotices() {

		new InfoCodeThread(this).start();
	}

	/**
	 * Re-reads the same launch Intent on each call, so reloads after a result reuse the original
	 * extras; dbFlag keeps its earlier value, "all" by default, when "dbfl" is absent.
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
		txtTitle = (TextView) findViewById(R.id.txtWJBT);
		String title = intent.getStringExtra("WJBT");
		docTitle = title;
		showTitle(deptName);

		// Each call of readIntent ends by starting a fresh detail load.
		loadDetails();
	}

	private void loadDetails() {

		new InfoDetailThread(this).start();
	}

	final void fillViews() {
		txtCompany = (TextView) findViewById(R.id.txtDWMC);
		txtApplyTime = (TextView) findViewById(R.id.txtQCSJ);
		txtTitle = (TextView) findViewById(R.id.txtWJBT);
		txtContact = (TextView) findViewById(R.id.txtLXRM);
		txtPhone = (TextView) findViewById(R.id.txtLXDH);
		txtOpinion = (TextView) findViewById(R.id.txtBMYJ);
		txtResult = (TextView) findViewById(R.id.txtCLJG);
		txtRemark = (TextView) findViewById(R.id.txtBZXX);
		txtCompany.setText(detailRow[1]);
		txtApplyTime.setText(detailRow[2]);
		txtTitle.setText(detailRow[3]);
		txtContact.setText(detailRow[4]);
		txtPhone.setText(detailRow[5]);
		// Adds a line break before every "时间" in the opinion text, so each entry that starts with
		// it begins on its own line.
		txtOpinion.setText(detailRow[6].replace("时间", "\r\n时间"));
		txtResult.setText(detailRow[7]);
		txtRemark.setText(detailRow[8]);
	}

	protected void updateButtons() {
		// The match ignores case. "0011" shows only the handling button, "1100" shows only the
		// submit button, and any other value hides the whole bar.
		if (stateCode.equalsIgnoreCase("0011")) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			btnOperation.setVisibility(View.VISIBLE);
			btnSubmit.setVisibility(View.GONE);
			btnOperation.setOnClickListener(new InfoDealClickListener(this));
		} else if (stateCode.equalsIgnoreCase("1100")) {
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			btnOperation.setVisibility(View.GONE);
			btnSubmit.setVisibility(View.VISIBLE);
			btnSubmit.setOnClickListener(new InfoSubmitClickListener(this));
			
			// The submit screen opens at once, with no tap needed. The submit_one layout id is the
			// request code that onActivityResult matches.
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

            // Layout ids serve as request codes; any other request code goes straight to the
            // superclass call.
            switch (requestCode) {
        
            case R.layout.doc_deal:
                // 20 shows a success toast and 21 a failure toast; any other result code changes
                // nothing.
                if (resultCode == 20) {
                    showToast("处理成功！");
                    submitted=true;
    				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
    				layout.setVisibility(View.GONE);

    				// The bar is hidden before the reload, and the reload later reaches
    				// updateButtons with submitted now true.
    				readIntent();
                } else if (resultCode == 21) {
                    showToast("处理失败，请稍候再试或联系管理员！");
                    
                }
                break;
                
            case R.layout.submit_one:
            	if(resultCode==20){
            		Log.i("moa","-----------submitone:"+StringConstants.firstValue);
    				Intent pendingIntent = new Intent();
    				// Passes on the value left in StringConstants.firstValue, which is read only
    				// after the first submit screen returns 20.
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
                // submitted is cleared and the record reloaded whatever result came back,
                // including a cancel.
                submitted=false;
                readIntent();
		
                break;


            }
            super.onActivityResult(requestCode, resultCode, data);
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// An empty, null or fixed-string login code sends the user to LoginActivity and finishes
		// this screen without building any layout.
		if ("".equals(LoginServices.getNbbmCode())
				|| LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
		} else {

			context = this;
			setContentView(R.layout.yonghushengqing);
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
