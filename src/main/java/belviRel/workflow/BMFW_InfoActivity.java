/*
 * Shows one department outgoing-document record and drives its approval steps. onCreate sends the
 * user to LoginActivity when LoginServices has no usable code; otherwise it shows a progress
 * dialog, and loadIntentData reads the launching intent's extras and starts a BmfwDetailThread.
 * bindDetailViews fills the form from detailItems, and updateButtons picks the action button from
 * buttonState and closes the dialog. Results from the deal screen and the two submit screens come
 * back through onActivityResult, which chains submit step one into step two and reloads the form.
 * The needsRefresh flag carries the "just dealt" state between those calls.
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

public class BMFW_InfoActivity extends Activity{

	TextView docNumberView;
	TextView titleView;
	TextView drafterDeptView;
	TextView dateView;
	TextView drafterNameView;
	TextView phoneView;
	TextView opinionView;
	TextView sendOpinionView;
	TextView leaderOpinionView;
	TextView supervisionView;
	TextView remarksView;

	String[] detailItems;
	ProgressDialog progressDialog;
	Button operationButton;
	Button submitButton;

	Intent intent;

	Context context;
	/**
	 * Defaults to "all"; only a dbfl extra replaces it.
	 */
	String filterType = "all";
	String userNo = null;
	// 内部编码
	String internalCode = "";
	//对象编码
	String objectNumber = "";
	String docTitle = "";
	/**
	 * Four-character state read by updateButtons: "0011" shows the deal button, "1100" shows the
	 * submit button, and anything else hides the whole button bar, including this default "0000".
	 */
	String buttonState = "0000";
	String deptName = "";

    Submit_One_Activity submitOne = new Submit_One_Activity();

	// 下一步状态
	private boolean needsRefresh = false;
	/**
	 * Built with the no-argument constructor while the activity is constructed on the main thread,
	 * so it is tied to the main Looper and anything posted to it runs on the UI thread.
	 */
	final Handler uiHandler = new Handler();
	/**
	 * Each of these helpers receives this activity when it is built.
	 */
	final Runnable refreshRunnable = new BmfwLoadRunnable(this);
	Handler delayHandler = new BmfwMessageHandler(this);
    final Runnable followUpRunnable = new BmfwFailureTask(this);


	// 设置页面标题
	void showTitle(String deptName){

		TextView titleView = (TextView)this.findViewById(R.id.TxtTitle);
		// Only a deptName equal to ZHBG_BMFW_JBXX, ignoring case, gets the form title; every other
		// name shows the not-yet-opened text.
		if(deptName.equalsIgnoreCase("ZHBG_BMFW_JBXX")){
			titleView.setText("示例学院部门发文单");
		}else{
			titleView.setText("尚未开通");
		}
	}

	final void startLoadTask(){
		// Each call starts a new thread and keeps no handle to it, so two calls run side by side.
		BmfwUpdateStatusThread updateStatusThread = new BmfwUpdateStatusThread(this);
		updateStatusThread.start();
	}

	final void startReloadTask(){

		// Like startLoadTask, each call starts an independent thread.
		BmfwFetchDateThread fetchDateThread = new BmfwFetchDateThread(this);
		fetchDateThread.start();
	}

	/**
	 * Runs from onCreate and again after activity results. Each call rereads the same extras and
	 * restarts the detail load. filterType keeps its previous value when dbfl is absent.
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
		// The WJBT extra is shown at once so the header is not blank while loading;
		// bindDetailViews later overwrites this view with item 4 of the record.
		titleView = (TextView) findViewById(R.id.txtWJBT);
		docTitle = intent.getStringExtra("WJBT");
		titleView.setText(docTitle);
		showTitle(deptName);
		startDetailLoad();
	}

	private void startDetailLoad() {
		// Starts the record load off the UI thread, with a new BmfwDetailThread on every call.
		BmfwDetailThread detailThread = new BmfwDetailThread(this);
		detailThread.start();
	}

	/**
	 * Needs detailItems to hold at least 15 entries, since index 14, the handling state, is read;
	 * index 0 is not used here.
	 */
	final void bindDetailViews() {
		
		docNumberView = (TextView)findViewById(R.id.txtFWWH);//发文文号
		titleView= (TextView)findViewById(R.id.txtWJBT);//文件标题
		drafterDeptView = (TextView)findViewById(R.id.txtYGBM);//拟稿部门
		dateView= (TextView)findViewById(R.id.txtTJSJ);//提交时间
		drafterNameView = (TextView)findViewById(R.id.txtYGRM);//拟稿人
		phoneView = (TextView)findViewById(R.id.txtLXDH);//联系方式
		opinionView = (TextView)findViewById(R.id.txtSHYJ);//审核意见
		sendOpinionView = (TextView)findViewById(R.id.txtHQYJ);//会签意见
		leaderOpinionView = (TextView)findViewById(R.id.txtLDQF);//领导签发
		supervisionView = (TextView)findViewById(R.id.txtDBXB);//督办信息
		remarksView = (TextView)findViewById(R.id.txtBZXX);//备注信息
		//如果办理状态是"办结"，则隐藏以下表格行中的内容
		if(detailItems[14].equals("办结")){
			TableRow row3 = (TableRow)findViewById(R.id.t1);
			TableRow row4 = (TableRow)findViewById(R.id.t2);
			TableRow row5 = (TableRow)findViewById(R.id.t3);
			TableRow row6 = (TableRow)findViewById(R.id.t4);
			row3.setVisibility(View.GONE);//设置在表格第一行隐藏
			row4.setVisibility(View.GONE);//设置在表格第二行隐藏
			row5.setVisibility(View.GONE);//设置在表格第三行隐藏
			row6.setVisibility(View.GONE);//设置在表格第四行隐藏
		}
		//参数赋值
		docNumberView.setText(detailItems[1]+"〔"+detailItems[2]+"〕"+detailItems[3]+"号");
		// The number above is built as item1〔item2〕item3号; items 4 to 7 are the title, drafting
		// department, drafter and phone.
		titleView.setText(detailItems[4]);
		drafterDeptView.setText(detailItems[5]);
		// Slashes become dashes so the pattern below can parse the value, and a parsed value is
		// written back zero-padded, for example month 1 becoming 01. If parsing fails, the dashed
		// text is kept unchanged.
		String dateStr = detailItems[8].replaceAll("/", "-");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = sdf1.parse(dateStr);
			dateStr = sdf1.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Keeps the first ten characters, the yyyy-MM-dd part; Math.min covers strings shorter
		// than ten.
		dateView.setText(dateStr.substring(0, Math.min(10, dateStr.length())));
		drafterNameView.setText(detailItems[6]);
		phoneView.setText(detailItems[7]);

		// A line break is put before every 时间 marker in the opinion texts, so each timestamp
		// starts on its own line.
		opinionView.setText(detailItems[9].replace("时间", "\r\n时间"));
		sendOpinionView.setText(detailItems[10].replace("时间", "\r\n时间"));
		leaderOpinionView.setText(detailItems[11].replace("时间", "\r\n时间"));
		supervisionView.setText(detailItems[13].replace("时间", "\r\n时间"));
		remarksView.setText(detailItems[12]);
	}

	protected void updateButtons() {
		if (buttonState.equalsIgnoreCase("0011")) {
			// 显示处理按钮。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			// A fresh listener is attached on every call, replacing the previous one.
			operationButton.setOnClickListener(new BmfwDocDealClickListener(
					BMFW_InfoActivity.this));
		} else if (buttonState.equalsIgnoreCase("1100")) {
			// 显示提交按钮。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new BmfwSubmitOneClickListener(
					BMFW_InfoActivity.this));
			
			//当应用返回的参数是“操作成功”的时候直接调出提交节点
            //并将流程往下走
            if(needsRefresh){
                // Only after a successful deal, when needsRefresh is set, does this jump straight
                // into submit step one with NBBM, BMMC and DXNM. Its result returns under request
                // code R.layout.submit_one.
                Intent intent1=new Intent();
                intent1.putExtra("NBBM", internalCode);
                intent1.putExtra("BMMC", deptName);
                intent1.putExtra("DXNM", objectNumber);
                intent1.setClass(BMFW_InfoActivity.this, Submit_One_Activity.class);
                BMFW_InfoActivity.this.startActivityForResult(intent1, R.layout.submit_one);
            }
			
		} else {
			// 当前不能进行任何操作。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.GONE);
		}

		// This runs after every branch, so the loading dialog closes whatever state came back.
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
				// Stays true until a submit_two result clears it, so if the reloaded state is
				// "1100" updateButtons opens submit step one.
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
			// Any result other than 20 ends the chain here and leaves needsRefresh unchanged.
			if(resultCode==20){
                Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
                Intent intent3=new Intent();
                // StringConstants.firstValue is static shared state, read at the moment this
                // result arrives.
                intent3.putExtra("choicedstateNbbm", StringConstants.firstValue);
                intent3.putExtra("BMMC", deptName);
                intent3.putExtra("NBBM", internalCode);
                intent3.setClass(BMFW_InfoActivity.this, Submit_Two_Activity.class);
                BMFW_InfoActivity.this.startActivityForResult(intent3, R.layout.submit_two);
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
            // Cleared for every submit_two result, whether success, failure or any other code,
            // before the form reloads.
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
		
		context = this;
		
        // getNbbmCode is called up to three times. "".equals(null) is false, so a null code falls
        // through to the explicit null test.
        if("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode() == null || 
                "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())){
            
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            // Nothing after this runs on the redirect path, so the buttons and the dialog stay
            // unset.
            finish();
        }else{
            
            setContentView(R.layout.bumenfawen);

            operationButton = (Button) findViewById(R.id.BtnOperation);
            submitButton = (Button) findViewById(R.id.BtnOperation_submit);
            
            // Stays up while the record loads; updateButtons dismisses it.
            progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
                    true, true);

            loadIntentData();
        }
	}
	
}
