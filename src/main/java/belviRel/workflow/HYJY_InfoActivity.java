/*
 * Shows one meeting-minutes record, with its review and signing opinions, and runs the same
 * deal-then-two-step-submit workflow. onCreate checks the login code, sets the layout and buttons,
 * opens a cancelable progress dialog and calls loadIntentData, which reads the launch extras, sets
 * a fixed header and starts a JyLoadInfoThread. bindViews fills the form from the shared array
 * data, and updateButtons chooses the action buttons from status and closes the dialog.
 * onActivityResult chains the steps: a successful deal sets submitPending, and a later
 * updateButtons call at status 1100 opens Submit_One_Activity. Its success opens
 * Submit_Two_Activity, and the step-two result clears the flag and reloads.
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

public class HYJY_InfoActivity extends Activity{//“会议纪要文档处理信息Activity”
		String filterType = "all";
		String userNo = null; //OA登陆用户号
		String itemNo = ""; // NBBM
		String objectNo = "";// DXNM
		String title = "";
		/**
		 * "0000" matches neither action code, so the action bar stays hidden until status changes.
		 */
		String status= "0000"; // 文档的当前处理状态
		String deptName = ""; // 部门名称
		TextView  docNumber, title2,staffDept, staffTime, staffName, phone, reviewOpinion, approvalOpinion,
				leaderSign, leaderSignature, managerSignature, remarks, attachment, reporter;
		Button operationButton, submitButton;
		/**
		 * Set by a successful deal and cleared by any step-two result; while true, updateButtons
		 * at status 1100 reopens step one.
		 */
		private boolean submitPending = false;/**
		 *  点击“处理”后，如果流程启动成功，此变量被设为true, 下面在数据加载UI刷新后, 
		 *  自动显示选择结点的列表请用户选择
		 */
		ProgressDialog loadingDialog;
		Intent intent;
		Context context;
		/**
		 * bindViews reads entries 1 to 17 and dereferences entries 6, 9 to 13 and 15, so those
		 * must not be null.
		 */
		String[] data;

		private static final String[] options = {"同意通过", "返回修改", "否决废弃" };
		/**
		 * Writes the same fixed header text whatever department is passed.
		 */
		void applyTitle(String deptName) {
			((TextView) findViewById(R.id.TxtTitle)).setText("示范学院会议纪要发文单");
		}

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    switch (requestCode) { // 根据上面发送过去的请求码来区别
		    case R.layout.doc_deal:
		        switch (resultCode) {
		        case 20:
		        	showToast("处理成功！");
		    		// The bar is hidden at once and becomes visible again only through
		    		// updateButtons after the reload.
		    		submitPending=true;//处理后提交标志置为真
		    		RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
		    		layout.setVisibility(View.GONE);
		    		this.loadIntentData();
		            break;
		        // Any other result code for a deal leaves the screen as it is.
		        case 21:
		        	showToast("处理失败，请稍候再试或联系管理员！");
		            break;
		        }
		        break;

		    case R.layout.submit_one:

		        switch (resultCode) {
		        case 20:

		        	Log.i("moa","-----------submitone:"+StringConstants.firstValue);        	
		        	
		    			Intent tt=new Intent();
		    			// The node value is taken from the static StringConstants.firstValue, not
		    			// from the returned Intent.
		    			tt.putExtra("choicedstateNbbm", StringConstants.firstValue);
		    			tt.putExtra("BMMC", deptName);
		    			tt.putExtra("NBBM", itemNo);// 把所需$NBBM$投入动作传给提交第2步用于记录
		    			tt.setClass(HYJY_InfoActivity.this, Submit_Two_Activity.class);
		    			startActivityForResult(tt, R.layout.submit_two);		            
		            break;
		        // submitPending stays true here, so a later updateButtons call at status 1100
		        // opens step one again.
		        case 21:
		            break;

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
		        // Applies to every step-two result code, so the flag is reset and the record
		        // reloaded even on failure or cancel.
		        submitPending = false;
		        HYJY_InfoActivity.this.loadIntentData();
		        break;
		    }
		    super.onActivityResult(requestCode, resultCode, data);
		}
		/**
		 * Created during construction on the main thread, so anything posted to it runs on the UI
		 * thread.
		 */
		final Handler handler = new Handler();
		final Runnable refreshTask = new JyRefreshTask(this);
		final Runnable postTask = new JyFailureTask(this);
		void showToast(CharSequence msg){
			Toast.makeText(HYJY_InfoActivity.this, msg, Toast.LENGTH_SHORT).show();
		}

		final void reloadRemote() {
			new JyUpdateStatusThread(this).start();
		}

		final void reloadLocal() {
			new JyFetchCodeThread(this).start();
		}

		/**
		 * getIntent returns the launch Intent, so each reload reuses its extras; missing extras
		 * yield null.
		 */
		private void loadIntentData() {
		    intent = this.getIntent();
		    userNo = intent.getStringExtra("uno");
		    itemNo = intent.getStringExtra("NBBM");
		    objectNo=intent.getStringExtra("DXNM");
		    deptName = intent.getStringExtra("BMMC");
		    if(intent.hasExtra("dbfl"))filterType=intent.getStringExtra("dbfl");
		    title2=(TextView)findViewById(R.id.txtWJBT);
		    // Keeps the WJBT extra in title; the TextView looked up on the line above is looked up
		    // again in bindViews.
		    title= intent.getStringExtra("WJBT");
		    applyTitle(deptName);
		    fetchRecord();
		}

		/**
		 * Each call starts a new JyLoadInfoThread with this activity.
		 */
		private void fetchRecord(){
		    new JyLoadInfoThread(this).start();
		}
		Handler uiHandler = new JyInfoHandler(this);
		final void bindViews(){
		    docNumber = (TextView)findViewById(R.id.txtFWWH);
		    title2 = (TextView)findViewById(R.id.txtWJBT);
		    staffDept = (TextView)findViewById(R.id.txtYGBM);
		    staffTime = (TextView)findViewById(R.id.txtYGSJ);
		    staffName = (TextView)findViewById(R.id.txtYGRM);
		    phone = (TextView)findViewById(R.id.txtLXDH);
		    reviewOpinion = (TextView)findViewById(R.id.txtSHYJ);
		    approvalOpinion = (TextView)findViewById(R.id.txtHGYJ);
		    leaderSign = (TextView)findViewById(R.id.txtLDSY);
		    leaderSignature = (TextView)findViewById(R.id.txtLDQF);
		    managerSignature = (TextView)findViewById(R.id.txtZGQF);
		    remarks = (TextView)findViewById(R.id.txtBZXX);
		    attachment = (TextView)findViewById(R.id.txtFJ);
		    reporter = (TextView)findViewById(R.id.txtJDR);
		    // A closed record ("办结" in entry 15) hides rows t1 to t5; otherwise the layout's
		    // visibility is kept.
		    if (data[15].equals("办结")){
		    	TableRow tr1 = (TableRow) findViewById(R.id.t1);
		    	TableRow tr2 = (TableRow) findViewById(R.id.t2);
		    	TableRow tr3 = (TableRow) findViewById(R.id.t3);
		    	TableRow tr4 = (TableRow) findViewById(R.id.t4);
		    	TableRow tr5 = (TableRow) findViewById(R.id.t5);
		    	tr1.setVisibility(View.GONE);
		    	tr2.setVisibility(View.GONE);
		    	tr3.setVisibility(View.GONE);
		    	tr4.setVisibility(View.GONE);
		    	tr5.setVisibility(View.GONE);
		       }
		    // Joins entries 1 to 3 with no separator, e.g. "A", "[1]" and "3" give "A[1]3".
		    docNumber.setText(data[1] + data[2] + data[3]);
		    title2.setText(data[4]);
		    staffDept.setText(data[5]);
		    /**
		     * 同修改会议管理中时间格式
		     */
		    String timeText =data[6].replaceAll("/","-");
		    // Uses the same normalisation as the meeting-management screen. Only the first 10
		    // characters (the date part) are shown.
		    SimpleDateFormat simp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date time;
		    // If parsing fails, for instance because there is no time part, the slash-replaced
		    // text is cut at 10 characters as it is.
		    try {
		    	time=simp.parse(timeText);
		    	
		    	timeText=simp.format(time);
		    	
			} catch (ParseException e) {
				e.printStackTrace();
			}
		    staffTime.setText(timeText.substring(0, Math.min(10, timeText.length())));
		    staffName.setText(data[7]);
		    phone.setText(data[8]);
		    // Each "时间" starts a new line, so "同意时间…" shows "同意" and then "时间…" below it.
		    reviewOpinion.setText(data[9].replace("时间", "\r\n时间"));
		    // Entry 11 fills the txtHGYJ view and entry 10 the txtLDSY view.
		    approvalOpinion.setText(data[11].replace("时间", "\r\n时间"));
		    leaderSign.setText(data[10].replace("时间", "\r\n时间"));
		    leaderSignature.setText(data[12].replace("时间", "\r\n时间"));
		    managerSignature.setText(data[13].replace("时间", "\r\n时间"));
		    // Entry 15 is used only for the closed check above; entries 14, 16 and 17 are shown
		    // unchanged.
		    remarks.setText(data[14]);
		    attachment.setText(data[16]);
		    reporter.setText(data[17]);
		}

		/**
		 * "0011" shows only the process button, "1100" only the submit button, and anything else
		 * hides the bar; each call sets a new listener.
		 */
		protected void updateButtons() {
			if (status.equalsIgnoreCase("0011")) {
			    ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			    operationButton.setVisibility(View.VISIBLE);
			    submitButton.setVisibility(View.GONE);
			    operationButton.setOnClickListener(new JyDocDealListener(this));
			} else if (status.equalsIgnoreCase("1100")) {
			    ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
			    operationButton.setVisibility(View.GONE);
			    submitButton.setVisibility(View.VISIBLE);
			    submitButton.setOnClickListener(new JySubmitListener(this));
			    
			    // Opens step one only when a deal has succeeded and step two has not yet returned.
			    if (submitPending){
						Intent tt=new Intent();
						tt.putExtra("NBBM", itemNo);
						tt.putExtra("BMMC", deptName);
						tt.putExtra("DXNM", objectNo);// 把所需$NBBM$投入动作传给提交第1步用于赋值
						tt.setClass(HYJY_InfoActivity.this, Submit_One_Activity.class);				
						startActivityForResult(tt, R.layout.submit_one);
				    }
			} else {
			    ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
			}
			 // Closes the connecting dialog whichever branch ran.
			 if(loadingDialog!=null)loadingDialog.dismiss();
		}
		@Override
		public void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
			// A null code fails the second test because "".equals(null) is false and lets it
			// through the first.
			if (!"".equals(LoginServices.getNbbmCode())
					&&(LoginServices.getNbbmCode() != null)
					&&(!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))) {
				context = this;
				setContentView(R.layout.huiyijiyao);
			
				operationButton = (Button) findViewById(R.id.BtnOperation);
				submitButton = (Button) findViewById(R.id.BtnOperation_submit);

			    loadingDialog = ProgressDialog.show(HYJY_InfoActivity.this, "请稍候",
			            "正在连接服务器...", true, true);
			    this.loadIntentData();
			} else {
				// Without a usable login code the login screen opens and this activity ends before
				// any field is set.
				startActivity(new Intent(this,LoginActivity.class));
				finish();
			}
		}

	
}
