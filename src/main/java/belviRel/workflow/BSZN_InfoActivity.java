/*
 * Shows one record with five text fields (category, subject words, title, content and remarks) and
 * drives a deal-and-submit flow. onCreate redirects to LoginActivity when there is no usable login
 * code; otherwise it shows a progress dialog, and loadIntentData starts an SznDetailThread.
 * bindDetailViews fills the fields from detailItems, and updateButtons picks the button from
 * buttonState and closes the dialog. onActivityResult chains the deal result into submit steps one
 * and two and reloads afterwards. needsRefresh links the deal result to the automatic jump into
 * step one.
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

public class BSZN_InfoActivity extends Activity{

	private static final String[] approvalOptions = {
		"同意通过", "返回修改", "否决废弃"
	};
	
	TextView docTypeView;
	TextView subjectView;
	TextView titleView;
	TextView contentView;
	TextView remarksView;
	
	String[] detailItems;
	ProgressDialog progressDialog;
	Button operationButton;
	Button submitButton;

	Intent intent;

	Context context;
	String filterType = "all";
	String userNo = null;
	// 内部编码
	String internalCode = "";
	//对象编码
	String objectNumber = "";
	String docTitle = "";
	/**
	 * "0011" shows the deal button and "1100" shows the submit button. This default, like any
	 * other value, hides the button bar.
	 */
	String buttonState = "0000";
	String deptName = "";


	// 下一步状态
	private boolean needsRefresh = false;
	/**
	 * Created during construction, so it is tied to the main Looper and runs posted work on the UI
	 * thread.
	 */
	final Handler uiHandler = new Handler();
	final Runnable refreshRunnable = new SznReloadRunnable(this);
	Handler delayHandler = new SznResultHandler(this);
    final Runnable followUpRunnable = new SznErrorRunnable(this);


	// 设置页面标题
	void showTitle(String deptName){
        // Shows docTitle rather than the argument, so docTitle must be set before this runs.
        TextView titleView = (TextView)this.findViewById(R.id.TxtTitle);
        titleView.setText(docTitle);
    }

	final void startLoadTask(){
		// Each call starts a new thread and keeps no handle to it.
		SznUpdateThread updateStatusThread = new SznUpdateThread(this);
		updateStatusThread.start();
	}

	final void startReloadTask(){

		// Each call starts a separate thread, independent of startLoadTask.
		SznCodeThread fetchDateThread = new SznCodeThread(this);
		fetchDateThread.start();
	}

	/**
	 * Rereads the same extras on every call and restarts the detail load.
	 */
	private void loadIntentData() {
		intent = this.getIntent();
		userNo = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		objectNumber = intent.getStringExtra("DXNM");
		deptName = intent.getStringExtra("BMMC");
		if (intent.hasExtra("dbfl")) {
			filterType = intent.getStringExtra("dbfl");
		}
		// The view is only looked up here; its text comes later from item 3 in bindDetailViews.
		titleView = (TextView) findViewById(R.id.txtWJBT);
		docTitle = intent.getStringExtra("WJBT");
		// Must follow the WJBT read above, because showTitle displays docTitle.
		showTitle(deptName);
		startDetailLoad();
	}

	private void startDetailLoad() {
		// Starts the record load off the UI thread, with a new SznDetailThread on every call.
		SznDetailThread detailThread = new SznDetailThread(this);
		detailThread.start();
	}

	/**
	 * Needs detailItems to hold at least six entries. Indexes 1 to 5 are shown without any
	 * reformatting.
	 */
	final void bindDetailViews() {
		
		docTypeView = (TextView)findViewById(R.id.txtWJLB);//文件类别
		subjectView= (TextView)findViewById(R.id.txtZTC);//主题词
		titleView= (TextView)findViewById(R.id.txtWJBT);//文件标题
		contentView= (TextView)findViewById(R.id.txtWJNR);//文件内容
		remarksView = (TextView)findViewById(R.id.txtBZXX);//备注信息
		
		//参数赋值
		docTypeView.setText(detailItems[1]);
		subjectView.setText(detailItems[2]);
		titleView.setText(detailItems[3]);
		contentView.setText(detailItems[4]);
		remarksView.setText(detailItems[5]);
	}

	protected void updateButtons() {
		if (buttonState.equalsIgnoreCase("0011")) {
			// 显示处理按钮。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			// Replaces any listener attached by an earlier call.
			operationButton.setOnClickListener(new SznDocDealListener(
					BSZN_InfoActivity.this));
		} else if (buttonState.equalsIgnoreCase("1100")) {
			// 显示提交按钮。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new SznSubmitListener(
					BSZN_InfoActivity.this));
			
			//当应用返回的参数是“操作成功”的时候直接调出提交节点
            //并将流程往下走
            if(needsRefresh){
                // After a successful deal, this opens submit step one directly with NBBM, BMMC and
                // DXNM under request code R.layout.submit_one.
                Intent intent1=new Intent();
                intent1.putExtra("NBBM", internalCode);
                intent1.putExtra("BMMC", deptName);
                intent1.putExtra("DXNM", objectNumber);
                intent1.setClass(BSZN_InfoActivity.this, Submit_One_Activity.class);
                BSZN_InfoActivity.this.startActivityForResult(intent1, R.layout.submit_one);
            }
			
		} else {
			// 当前不能进行任何操作。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.GONE);
		}

		// Runs after every branch, closing the loading dialog.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	void showToast(CharSequence message) {
		Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
		toast.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes are layout resource ids. By the toasts, result 20 means success and 21
		// means failure.
		switch (requestCode) {
		case R.layout.doc_deal:
			if (resultCode == 20) {
				showToast("处理成功！");
				// Stays true until a submit_two result, so the reload jumps to step one when the
				// state is "1100".
				needsRefresh = true;
				// 如果处理成功，需要对界面设置为禁用状态。
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
				layout.setVisibility(View.GONE);
				loadIntentData();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		case R.layout.submit_one:
			// Any other result stops the chain here and leaves needsRefresh unchanged.
			if(resultCode==20){
                Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
                Intent intent3=new Intent();
                // StringConstants.firstValue is static state, read when this result arrives.
                intent3.putExtra("choicedstateNbbm", StringConstants.firstValue);
                intent3.putExtra("BMMC", deptName);
                intent3.putExtra("NBBM", internalCode);
                intent3.setClass(BSZN_InfoActivity.this, Submit_Two_Activity.class);
                BSZN_InfoActivity.this.startActivityForResult(intent3, R.layout.submit_two);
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
            default:
                break;
            }
            // Cleared for every submit_two result before reloading.
            needsRefresh = false;
            // 重新加载表单
            loadIntentData();
            break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// The null test comes first here, then the empty test, then the fixed string.
		if(LoginServices.getNbbmCode() == null || "".equals(LoginServices.getNbbmCode()) || 
                "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())){
            
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }else{
        	// context is assigned only on the logged-in path, so it stays null when the screen
        	// redirects.
        	context = this;
        	setContentView(R.layout.banshizhina);

            operationButton = (Button) findViewById(R.id.BtnOperation);
            submitButton = (Button) findViewById(R.id.BtnOperation_submit);
            
            // Stays up while the record loads; updateButtons dismisses it.
            progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
                    true, true);

            loadIntentData();
        }
	}
	
}
