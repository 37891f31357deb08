/*
 * Shows one department incoming-document record and drives its handling steps. onCreate checks for
 * a usable login code, and loadIntentData reads the extras and starts a ShouwenDetailThread.
 * bindDetailViews then fills twelve fields from detailItems, and updateButtons chooses the action
 * button from buttonState. onActivityResult chains the deal screen into submit step one and step
 * two, and reloads the form after the last step. Dates in the record may carry a time or not, and
 * parseDate accepts both forms.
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

public class BMShouwen_InfoActivity extends Activity {
	
	private static final String[] approvalOptions = {
		"同意通过", "返回修改", "否决废弃"
	};
	
	TextView letterNumberView;
	TextView letterTypeView;
	TextView docCodeView;
	TextView letterUnitView;
	TextView sendDateView;
	TextView receiveDateView;
	TextView letterNoView;
	TextView titleView;
	TextView innerNumberView;
	TextView receiverInitialsView;
	TextView receiverDeptView;
	TextView remarksView;
	
	
	String[] detailItems;
	ProgressDialog progressDialog;
	Button operationButton;
	
	//下一步操作
    Button submitButton;
	
	Intent intent;
	
	Context context;
	
	String filterType = "all";
	String userNo = null;
	//内部编码
	String internalCode = "";
	String docTitle = "";
	//对象编码
	String objectNumber="";
	/**
	 * Starts empty, which updateButtons treats like any unknown state: the button bar stays hidden
	 * until a real value is set.
	 */
	String buttonState = "";
	String deptName="";
	
	//下一步状态
	private boolean needsRefresh = false;
	/**
	 * Bound to the main Looper because it is created during construction, so posted work runs on
	 * the UI thread.
	 */
	final Handler uiHandler = new Handler();
	final Runnable refreshRunnable = new ShouwenReloadRunnable(this);
	
	Handler delayHandler = new ShouwenResultHandler(this);
	final Runnable followUpRunnable = new ShouwenErrorRunnable(this);
	
	
	//设置页面标题
	void showTitle(String deptName){

        // Sets a fixed title and does not read the deptName argument.
        TextView titleView = (TextView)this.findViewById(R.id.TxtTitle);        
        titleView.setText("示例学院部门收文处理笺 ");
    }
	
	final void startLoadTask(){
		
		// Each call starts a new, unjoined thread.
		ShouwenUpdateThread updateStatusThread = new ShouwenUpdateThread(this);
		updateStatusThread.start();
	}
	
	final void startReloadTask(){
		
		// Each call starts another independent thread with no handle kept.
		ShouwenCodeThread fetchCodeThread = new ShouwenCodeThread(this);
		fetchCodeThread.start();
	}
	
	private void loadIntentData() {
		// Rereads the launching intent on every call, from onCreate and after deal and submit_two
		// results. filterType keeps its old value when dbfl is missing.
		intent = this.getIntent();
		userNo = intent.getStringExtra("uno");
		internalCode = intent.getStringExtra("NBBM");
		deptName = intent.getStringExtra("BMMC");
		objectNumber = intent.getStringExtra("DXNM");
		
		if (intent.hasExtra("dbfl")) {
			filterType = intent.getStringExtra("dbfl");
		}
		
		titleView	= (TextView) findViewById(R.id.txtWJBT);
		docTitle	= intent.getStringExtra("WJBT");
		Log.i("moa", "moa:" + "------------------" + deptName + docTitle + objectNumber);
		// The WJBT title shows while loading; bindDetailViews later replaces it with item 8.
		titleView.setText(docTitle);
		showTitle(deptName);
		Log.i("moa", "moa:" + "------------------进入初始化页面了");
		startDetailLoad();
	}
	
	private void startDetailLoad()
	{
		// Starts the record load on a new ShouwenDetailThread on every call.
		ShouwenDetailThread detailThread = new ShouwenDetailThread(this);
		detailThread.start();
	}
	
	/**
	 * Needs detailItems to hold at least 13 entries, and both date strings must be at least ten
	 * characters long, because substring below has no length guard.
	 */
	final void bindDetailViews() {
		
		letterNumberView	= ((TextView) findViewById(R.id.txtLWND));//来文年度
		this.letterTypeView	= ((TextView) findViewById(R.id.txtLWLX));//来文类型
		docCodeView			= ((TextView) findViewById(R.id.txtWJBM));//文件编码
		letterUnitView		= ((TextView) findViewById(R.id.txtLWDW));//来文单位
		sendDateView	    = ((TextView) findViewById(R.id.txtFWRQ));//发文日期
		receiveDateView		= ((TextView) findViewById(R.id.txtSWRQ));//受文日期
		letterNoView		= ((TextView) findViewById(R.id.txtLWZH));//来文字号
		titleView			= ((TextView) findViewById(R.id.txtWJBT));//文件标题
		innerNumberView		= ((TextView) findViewById(R.id.txtSWNB));
		receiverInitialsView= ((TextView) findViewById(R.id.txtSWPY));
		receiverDeptView	= ((TextView) findViewById(R.id.txtSWCB));
		remarksView			= ((TextView) findViewById(R.id.txtBZXX));//备注信息
		
		// 参数赋值
		letterNumberView.setText(detailItems[1]);
		this.letterTypeView.setText(detailItems[2]);
		docCodeView.setText(detailItems[3]);
		letterUnitView.setText(detailItems[4]);
		
		
		String sendDate = detailItems[5].replaceAll("/", "-");
		String receiveDate = detailItems[6].replaceAll("/", "-");
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		// Both dates share one try block. If the send date fails both patterns, the receive date
		// is not reformatted either, and both keep their dashed text.
		try {
			Date date = parseDate(sdf1, sendDate);
			sendDate = sdf1.format(date);
			 date = parseDate(sdf1, receiveDate);
			 receiveDate = sdf1.format(date);
			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// Keeps the yyyy-MM-dd part of each date.
		sendDateView.setText(sendDate.substring(0, 10));
		receiveDateView.setText(receiveDate.substring(0, 10));
		letterNoView.setText(detailItems[7]);
		titleView.setText(detailItems[8]);
		// A line break is put before every 时间 marker, so each timestamp starts on a new line.
		innerNumberView.setText(detailItems[9].replace("时间", "\r\n时间"));
		receiverInitialsView.setText(detailItems[10].replace("时间", "\r\n时间"));
		receiverDeptView.setText(detailItems[11].replace("时间", "\r\n时间"));
		remarksView.setText(detailItems[12]);
		
	}
	
	/**
	 * Tries the full date-time pattern first, then the date only. A date without a time passes the
	 * second pattern, parses as midnight, and format then writes it with 00:00:00. If both
	 * patterns fail, the second ParseException goes to the caller.
	 */
	private static Date parseDate(SimpleDateFormat fullFormat, String value) throws ParseException {
		try {
			return fullFormat.parse(value);
		} catch (ParseException e) {
			return new SimpleDateFormat("yyyy-MM-dd").parse(value);
		}
	}
	
	protected void updateButtons() {
		if (buttonState.equalsIgnoreCase("0011")) {
			// 显示处理按钮。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
			// Replaces any listener set by an earlier call.
			operationButton.setOnClickListener(new ShouwenDocDealListener(BMShouwen_InfoActivity.this));
			
		} else if (buttonState.equalsIgnoreCase("1100")) {
			// 显示提交按钮。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.VISIBLE);
			operationButton.setVisibility(View.GONE);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new ShouwenSubmitListener(
					BMShouwen_InfoActivity.this));
			
			if(needsRefresh){
	            // After a successful deal, this opens submit step one directly with NBBM, BMMC and
	            // DXNM under request code R.layout.submit_one.
	            Intent intent = new Intent();
	            intent.putExtra("NBBM", internalCode);
	            intent.putExtra("BMMC", deptName);
	            intent.putExtra("DXNM", objectNumber);
	            intent.setClass(BMShouwen_InfoActivity.this, Submit_One_Activity.class);
	            BMShouwen_InfoActivity.this.startActivityForResult(intent, R.layout.submit_one);
	        }
			
		} else {
			// 当前不能进行任何操作。
			RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
			layout.setVisibility(View.GONE);
		}
		
		// Runs after every branch, so the loading dialog always closes here when it exists.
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
        switch(requestCode){
        case R.layout.doc_deal:
            if (resultCode == 20) {
                // Set before the reload so a "1100" state opens submit step one. This branch
                // leaves the button bar as it is.
                needsRefresh = true;  
                showToast("处理成功！");
                loadIntentData();
            } else if (resultCode == 21) {
                showToast("处理失败，请稍候再试或联系管理员！");
            }
            break;
            
        case R.layout.submit_one:
            // Any other result ends the chain without touching needsRefresh.
            if(resultCode==20){
                Log.i("moa", "-----------submitone:"+StringConstants.firstValue);
                Intent intent=new Intent();
                // StringConstants.firstValue is static state, read when this result arrives.
                intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
                intent.putExtra("BMMC", deptName);
                intent.putExtra("NBBM", internalCode);
                intent.setClass(BMShouwen_InfoActivity.this, Submit_Two_Activity.class);
                BMShouwen_InfoActivity.this.startActivityForResult(intent, R.layout.submit_two);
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
            // Cleared for every submit_two result before the form reloads.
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
		
		// "".equals(null) is false, so a null code reaches the explicit null test.
		if ("".equals(LoginServices.getNbbmCode())
				|| (LoginServices.getNbbmCode() == null)
				|| ("00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))) {

			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
			// No view or dialog is set up on this path.
			finish();
		} else {

			setContentView(R.layout.bumenshouwen);
			
			operationButton = (Button) findViewById(R.id.BtnOperation);
			submitButton = (Button) findViewById(R.id.BtnOperation_submit);
			
			progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
					true, true);
			
			loadIntentData();
		}
	}
	
}
