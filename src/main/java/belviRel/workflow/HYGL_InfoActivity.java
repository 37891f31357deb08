/*
 * Shows one meeting-management record and drives its deal-then-two-step-submit workflow. onCreate
 * checks the login code, sets the layout, takes the two action buttons, opens a cancelable
 * progress dialog and calls loadIntentData, which reads the launch extras and starts a
 * GlLoadInfoThread with this activity. bindViews fills the form from the shared array data, and
 * updateButtons picks the visible button from status and closes the dialog, so both fields must be
 * set before those run. In onActivityResult, a successful deal sets submitPending and reloads. A
 * later updateButtons call at status 1100 then opens Submit_One_Activity, whose success opens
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

/**
 * Fields are package-private and are handed, with this activity, to the Gl helper objects created
 * below.
 */
public class HYGL_InfoActivity extends Activity { //"会议管理文档处理信息Activity"
    String filterType = "all";
    String userNo = null; //OA登陆用户号
    String itemNo = ""; // NBBM
    String objectNo = "";
    /**
     * Starts empty, which matches neither "0011" nor "1100", so updateButtons hides the action bar
     * until status holds one of those codes.
     */
    String status = ""; // 文档的当前处理状态
    String deptName = ""; // 部门名称
    String objectName="";
    TextView meetingDate, backupPlace, meetingPlace, title, foreignRequirement,
            isHosted, hostName, attendeeCount, attendeeLeader, attendees,
            hostUnit, contactName, contactPhone, unitApproval, leaderApproval,
            remarks;
    Button operationButton, submitButton;
    /**
     * Cleared only when step two returns; while it is true, every updateButtons call that sees
     * status 1100 launches step one.
     */
    private boolean submitPending = false;/**
     *  点击“处理”后，如果流程启动成功，此变量被设为true, 下面在数据加载UI刷新后, 
     *  自动显示选择结点的列表请用户选择
     */
    ProgressDialog loadingDialog;
    /**
     * Reassigned on each loadIntentData from getIntent, so every reload reads the same launch
     * extras.
     */
    Intent intent;
    Context context;
    /**
     * bindViews reads entries 1 through 19, so the array needs at least 20 entries, and entries 1,
     * 2, 3 and 19 are dereferenced and must not be null.
     */
    String[] data;

    private static final String[] options = { "同意通过", "返回修改", "否决废弃" };

    void applyTitle(String dept) {
        // 标题沿用布局中的默认值
    }

    /**
     * Request codes are layout resource ids; a result code other than 20 or 21 falls to default
     * and changes nothing for doc_deal or submit_one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) { // 根据上面发送过去的请求码来区别

        case R.layout.doc_deal:
            switch (resultCode) {
            case 20:
                // Set before the reload so that a later updateButtons call finding status 1100
                // opens step one without another tap.
                submitPending = true;
                showToast("处理成功！");
                this.loadIntentData();
                break;
            // Leaves submitPending untouched and does not reload, so the form keeps its current
            // state.
            case 21:
                showToast("处理失败，请稍候再试或联系管理员！");
                break;
            default:
                break;
            }
            break;

        case R.layout.submit_one:

            switch (resultCode) {
            case 20:
                // The chosen node is read from the static StringConstants.firstValue rather than
                // from the returned Intent, so step two receives whatever that field holds at this
                // moment.
                Log.i("moa", "-----------submitone:"
                        + StringConstants.firstValue);
                Intent tt = new Intent();
                tt.putExtra("choicedstateNbbm", StringConstants.firstValue);
                tt.putExtra("BMMC", deptName);
                tt.putExtra("NBBM", itemNo);// 把所需$NBBM$投入动作传给提交第2步用于记录
                tt.setClass(HYGL_InfoActivity.this, Submit_Two_Activity.class);
                startActivityForResult(tt, R.layout.submit_two);
                break;
            // On 21 or any other code submitPending stays true, so the next updateButtons call at
            // status 1100 opens step one again.
            case 21:
                break;
            default:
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
            default:
                break;

            }
            // Runs for every step-two result code, cancel included, so the flag is cleared and the
            // record reloaded whatever the outcome.
            submitPending = false;
            loadIntentData();
            break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Built while the activity is constructed on the main thread, so runnables posted to it run on
     * the UI thread.
     */
    final Handler handler = new Handler();
    final Runnable refreshTask = new GlRefreshTask(this);
    final Runnable postTask = new GlFailureTask(this);

    void showToast(CharSequence msg) {
        Toast.makeText(HYGL_InfoActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Each call starts a new GlUpdateStatusThread; nothing here waits for or stops an earlier one.
     */
    final void reloadRemote() {
        new GlUpdateStatusThread(this).start();
    }

    final void reloadLocal() {
        new GlFetchCodeThread(this).start();
    }

    /**
     * Extras that are absent come back null and overwrite the empty defaults of itemNo, objectName
     * and deptName.
     */
    private void loadIntentData() {
        intent = this.getIntent();
        userNo = intent.getStringExtra("uno");
        itemNo = intent.getStringExtra("NBBM");
        objectName = intent.getStringExtra("DXNM");
        deptName = intent.getStringExtra("BMMC");

        Log.i("moa", "ZYDH:---------------" + objectName+","+itemNo+","+deptName+",,"+userNo);

        // filterType keeps its previous value, "all" at first, when the extra is absent.
        if (intent.hasExtra("dbfl"))
            filterType = intent.getStringExtra("dbfl");
        applyTitle(deptName);
        fetchRecord();
    }

    /**
     * Every call, including each reload after a result, starts a separate GlLoadInfoThread.
     */
    private void fetchRecord() {
        new GlLoadInfoThread(this).start();
    }

    Handler uiHandler = new GlInfoHandler(this);

    /**
     * Must run after setContentView and after data is filled, because it looks views up by id and
     * indexes data directly.
     */
    final void bindViews() {
        meetingDate = (TextView) findViewById(R.id.txtHYRQ);
        backupPlace = (TextView) findViewById(R.id.txtBYDD);
        meetingPlace = (TextView) findViewById(R.id.txtHYDD);
        title = (TextView) findViewById(R.id.txtWJBT);
        foreignRequirement = (TextView) findViewById(R.id.txtHWYQ);
        isHosted = (TextView) findViewById(R.id.txtSFZHY);
        hostName = (TextView) findViewById(R.id.txtZBRM);
        attendeeCount = (TextView) findViewById(R.id.txtCHRS);
        attendeeLeader = (TextView) findViewById(R.id.txtCHLD);
        attendees = (TextView) findViewById(R.id.txtCHRY);
        hostUnit = (TextView) findViewById(R.id.txtZBDW);
        contactName = (TextView) findViewById(R.id.txtLXRM);
        contactPhone = (TextView) findViewById(R.id.txtLXDH);
        unitApproval = (TextView) findViewById(R.id.txtDWSH);
        leaderApproval = (TextView) findViewById(R.id.txtDZSH);
        remarks = (TextView) findViewById(R.id.txtBZXX);
        // Hides rows t1 and t2 only for a closed record ("办结" in entry 19); otherwise their
        // visibility is left as the layout sets it.
        if (data[19].equals("办结")){
        	TableRow tr1 = (TableRow) findViewById(R.id.t1);
        	TableRow tr2 = (TableRow) findViewById(R.id.t2);
        	tr1.setVisibility(View.GONE);
        	tr2.setVisibility(View.GONE);

           }
        /**
        * 时间格式修改
        */
        String dateText =data[1].replaceAll("/","-");
        String startText =data[2].replaceAll("/","-");
        String endText =data[3].replaceAll("/","-");
        // The pattern needs a full date and time; lenient parsing accepts a one-digit hour such as
        // 9:00:00 and formatting writes it back as 09:00:00, keeping the date exactly 10
        // characters long.
        SimpleDateFormat simp=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date;
		Date start;
		Date end;
        // All three values are parsed before any is reformatted, so if one fails, none of the
        // strings change and they are shown with only the slash-to-dash replacement.
        try {
        	date=simp.parse(dateText);
        	start=simp.parse(startText);
        	end=simp.parse(endText);
        	dateText=simp.format(date);
        	startText=simp.format(start);
        	endText=simp.format(end);
        
		} catch (ParseException e) {
			e.printStackTrace();
		}
        // Takes the date from entry 1 (first 10 characters), then the time parts of entries 2 and
        // 3 from index 10. That index keeps the leading space, giving the date followed by "
        // 09:00:00至 11:30:00". A shorter string is kept whole as the date and gives no time.
        meetingDate.setText(dateText.substring(0, Math.min(10, dateText.length()))+startText.substring(Math.min(10, startText.length()))+"至"+endText.substring(Math.min(10, endText.length())));
        // Entries 4 to 18 go to the remaining fields unchanged.
        meetingPlace.setText(data[4]);
        backupPlace.setText(data[5]);
        title.setText(data[6]);
        foreignRequirement.setText(data[7]);
        isHosted.setText(data[8]);
        hostName.setText(data[9]);
        attendeeCount.setText(data[10]);
        attendeeLeader.setText(data[11]);
        attendees.setText(data[12]);
        hostUnit.setText(data[13]);
        contactName.setText(data[14]);
        contactPhone.setText(data[15]);
        unitApproval.setText(data[16]);
        leaderApproval.setText(data[17]);
        remarks.setText(data[18]);
    }

    /**
     * Status "0011" shows only the process button, "1100" only the submit button, anything else
     * hides the bar; each call installs a fresh click listener, replacing the one set before.
     */
    protected void updateButtons() {
        if (status.equalsIgnoreCase("0011")) {
            ((RelativeLayout) findViewById(R.id.layout_topmen))
                    .setVisibility(View.VISIBLE);
            operationButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            operationButton.setOnClickListener(new GlDocDealListener(this));
        } else if (status.equalsIgnoreCase("1100")) {
            ((RelativeLayout) findViewById(R.id.layout_topmen))
                    .setVisibility(View.VISIBLE);
            operationButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new GlSubmitListener(this));

            // Step one opens on its own only after a successful deal in this activity has set the
            // flag.
            if (submitPending) {
                Intent tt = new Intent();
                tt.putExtra("NBBM", itemNo);
                tt.putExtra("BMMC", deptName);
                tt.putExtra("DXNM", objectName);
                tt.setClass(HYGL_InfoActivity.this, Submit_One_Activity.class);
                startActivityForResult(tt, R.layout.submit_one);
            }
        } else {
            ((RelativeLayout) findViewById(R.id.layout_topmen))
                    .setVisibility(View.GONE);
        }
        // Runs on every branch, so the connecting dialog stays up until the first updateButtons
        // call.
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "".equals(null) is false, so a null code passes the first test and is stopped by the
        // null check that follows.
        if (!"".equals(LoginServices.getNbbmCode())
				&&(LoginServices.getNbbmCode() != null)
				&&(!"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))) {
        	context = this;
            setContentView(R.layout.huiyiguanli);
            // The buttons and dialog must be set after setContentView and before loadIntentData;
            // updateButtons later uses the buttons and dismisses the dialog.
            operationButton = (Button) findViewById(R.id.BtnOperation);
            submitButton = (Button) findViewById(R.id.BtnOperation_submit);
            loadingDialog = ProgressDialog.show(HYGL_InfoActivity.this, "请稍候",
                    "正在连接服务器...", true, true);
    		// Runs only after the buttons and dialog are set, since updateButtons uses both.
    		this.loadIntentData();
		} else {
			// Without a usable login code the record is never loaded; the login screen opens and
			// this activity finishes.
			startActivity(new Intent(this,LoginActivity.class));
			finish();
		}
    }
}
