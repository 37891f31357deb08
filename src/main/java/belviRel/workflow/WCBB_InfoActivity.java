/*
 * Shows one report record and lets the user act on it according to its state code. onCreate checks
 * the login code from LoginServices and sends the user to LoginActivity for any of three rejected
 * values. Otherwise it sets the layout, shows a progress dialog and calls initData, which reads
 * identifiers from the launching intent and starts a background loader. bindViews copies the
 * loaded detailFields into text views, and updateButtons shows a handle or a submit button for the
 * current stateCode. onActivityResult chains a handling step and a two-step submit, and reloads
 * the record after them.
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

public class WCBB_InfoActivity extends Activity {
    String dbType = "all";
    String userNo = null;
    String unitCode = "";
    String internalCode = "";
    String docTitle = "";
    String fileType = "";
    /**
     * The default "0000" matches neither branch in updateButtons, so the button bar stays hidden
     * until another value is stored.
     */
    String stateCode = "0000";
    String deptName = "";
    Intent intent;
    ProgressDialog progressDialog;
    Context context;
    // 按钮
    Button operateButton;
    Button submitButton;
    // 基本信息
    TextView deptView;
    TextView submitTimeView;
    TextView applicantView;
    TextView postView;
    TextView levelView;
    TextView periodView;
    TextView placeView;
    TextView titleView;
    TextView leaderOpinionView;
    TextView remarkView;
    TextView attendeesView;
    TextView transferNoteView;
    TextView phoneView;
    TextView finishTypeView;
    /**
     * Loaded record columns; bindViews reads indices 1 through 15, so it needs at least 16
     * entries.
     */
    String[] detailFields;
    /**
     * Set after a successful handling result so that the next updateButtons in state "1100" opens
     * the first submit step on its own; cleared after the second step returns.
     */
    private boolean submitted = false;
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the activity.
     */
    final Handler uiHandler = new Handler();
    final Runnable refreshTask = new WcbbInfoRefreshTask(this);
    Handler handler = new WcbbInfoHandler(this);
    final Runnable loadTask = new WcbbInfoErrorTask(this);

    /**
     * Puts a fixed heading into TxtTitle; the argument does not change it.
     */
    private void showTitle(String title) {
        TextView labTitle = (TextView) findViewById(R.id.TxtTitle);
        labTitle.setText("示例学院处级干部外出报备表");
    }

    /**
     * Starts MoveUpdateThread with this activity and returns without waiting.
     */
    final void loadRecord() {
        MoveUpdateThread thread = new MoveUpdateThread(this);
        thread.start();
    }

    /**
     * Starts MoveGetDateThread with this activity and returns without waiting.
     */
    final void loadApprovals() {
        MoveGetDateThread getdata = new MoveGetDateThread(this);
        getdata.start();
    }

    /**
     * Called from onCreate and again after a result comes back, so it re-reads the intent and
     * restarts the load each time.
     */
    private void initData() {
        intent = getIntent();
        userNo = intent.getStringExtra("uno");
        internalCode = intent.getStringExtra("NBBM");
        unitCode = intent.getStringExtra("DXNM");
        deptName = intent.getStringExtra("BMMC");
        if (intent.hasExtra("dbfl"))
            dbType = intent.getStringExtra("dbfl");
        // Also looked up in bindViews; finding it here means it is set before the loader runs.
        titleView = (TextView) findViewById(R.id.txtWJBT);
        docTitle = intent.getStringExtra("WJBT");
        showTitle(deptName);
        loadAttachments();
    }

    /**
     * Starts LoadDetailThread3 with this activity; the method returns before any data arrives.
     */
    private void loadAttachments() {
        LoadDetailThread3 thread = new LoadDetailThread3(this);
        thread.start();
    }

    /**
     * Must run after detailFields is filled and on the UI thread, since it writes to views.
     */
    final void bindViews() {
        deptView = (TextView) findViewById(R.id.txtSQBM);
        submitTimeView = (TextView) findViewById(R.id.txtTBSJ);
        applicantView = (TextView) findViewById(R.id.txtYHXM);
        postView = (TextView) findViewById(R.id.txtZW);
        levelView = (TextView) findViewById(R.id.txtJB);
        periodView = (TextView) findViewById(R.id.txtQZSJ);
        placeView = (TextView) findViewById(R.id.txtWCDD);
        titleView = (TextView) findViewById(R.id.txtWJBT);
        leaderOpinionView = (TextView) findViewById(R.id.txtLDYJ);
        remarkView = (TextView) findViewById(R.id.txtBZXX);
        attendeesView = (TextView) findViewById(R.id.txtTXRY);
        transferNoteView = (TextView) findViewById(R.id.txtJFLY);
        phoneView = (TextView) findViewById(R.id.txtLXDH);
        finishTypeView = (TextView) findViewById(R.id.txtWCXZ);
        // Indices 2, 6 and 7 hold dates; slashes become dashes so the yyyy-MM-dd pattern can parse
        // them.
        String ksrq = detailFields[2].replaceAll("/", "-");
        String jsrq = detailFields[6].replaceAll("/", "-");
        String jssj1 = detailFields[7].replaceAll("/", "-");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Parsing and then formatting pads one-digit months and days to two digits and drops
        // anything after the date, because parse reads only from the start of the string. All
        // three formats come after all three parses, so one bad value leaves all three as the
        // dash-only strings.
        try {
            Date date = dateFormat.parse(ksrq);
            Date date2 = dateFormat.parse(jsrq);
            Date date3 = dateFormat.parse(jssj1);
            ksrq = dateFormat.format(date);
            jsrq = dateFormat.format(date2);
            jssj1 = dateFormat.format(date3);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        deptView.setText(detailFields[1]);
        submitTimeView.setText(ksrq);
        applicantView.setText(detailFields[3]);
        postView.setText(detailFields[4]);
        levelView.setText(detailFields[5]);
        // The period shown is index 6 as the start and index 7 as the end.
        periodView.setText(jsrq + " 至 " + jssj1);
        placeView.setText(detailFields[8]);
        titleView.setText(detailFields[9]);
        // Adds a line break before each occurrence of the marker word, so each dated opinion
        // starts on its own line.
        leaderOpinionView.setText(detailFields[10].replace("时间", "\r\n时间"));
        remarkView.setText(detailFields[11]);
        attendeesView.setText(detailFields[12]);
        transferNoteView.setText(detailFields[13]);
        phoneView.setText(detailFields[14]);
        finishTypeView.setText(detailFields[15]);
    }

    /**
     * Shows the handle button for "0011" and the submit button for "1100", and hides the whole bar
     * for any other state; the match ignores case. It needs operateButton and submitButton, which
     * onCreate binds before initData.
     */
    protected void updateButtons() {
        if (stateCode.equalsIgnoreCase("0011"))// 处理
        {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
            layout.setVisibility(View.VISIBLE);
            operateButton.setVisibility(View.VISIBLE);// 处理
            submitButton.setVisibility(View.GONE);// 上报
            operateButton.setOnClickListener(new DocDealClickListener3(this));
        } else if (stateCode.equalsIgnoreCase("1100"))// 上报
        {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
            layout.setVisibility(View.VISIBLE);
            operateButton.setVisibility(View.GONE);// 处理
            submitButton.setVisibility(View.VISIBLE);// 上报
            submitButton.setOnClickListener(new SubmitOneClickListener3(this));
            // After a successful handling step, the reload lands here and opens the first submit
            // step without a tap; the layout id serves as the request code.
            if (submitted) {
                Intent intent = new Intent();
                intent.putExtra("NBBM", internalCode);
                intent.putExtra("BMMC", deptName);
                intent.putExtra("DXNM", unitCode);
                intent.setClass(this, Submit_One_Activity.class);
                startActivityForResult(intent, R.layout.submit_one);
            }
        } else {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
            layout.setVisibility(View.GONE);
        }
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    void showToast(CharSequence text) {
        Toast msg = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        msg.show();
    }

    /**
     * Request codes are the layout resource ids passed to startActivityForResult; result codes 20
     * and 21 lead to the success and failure toasts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Intent intent;
        switch (requestCode) {
            case R.layout.doc_deal:
                switch (resultCode) {
                    // Hides the bar at once and reloads; because submitted is now true, a reload
                    // in state "1100" chains into the first submit step.
                    case 20:
                        showToast("处理成功！");
                        submitted = true;
                        RelativeLayout layout = (RelativeLayout) findViewById(R.id.layout_topmen);
                        layout.setVisibility(View.GONE);
                        initData();
                        break;
                    case 21:
                        showToast("处理失败，请稍候再试或联系管理员！");
                        break;
                }
                break;
            case R.layout.submit_one:
                // Step one's choice is read from the static StringConstants.firstValue and handed
                // to step two; any other result code ends the chain here.
                if (resultCode == 20) {
                    Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
                    intent = new Intent();
                    intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
                    intent.putExtra("BMMC", deptName);
                    intent.putExtra("NBBM", internalCode);
                    intent.setClass(this, Submit_Two_Activity.class);
                    this.startActivityForResult(intent, R.layout.submit_two);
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
                // Reached for any result of step two, so the flag is cleared and the record
                // reloaded even when the step failed or was cancelled.
                submitted = false;
                initData();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "".equals tolerates null, so a null code fails that test, matches the == null test and
        // reaches the redirect branch; getNbbmCode may be called up to three times.
        if (!("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode() == null
                || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode()))) {
            context = this;
            setContentView(R.layout.ziliaobaobei);
            operateButton = (Button) findViewById(R.id.BtnOperation);
            submitButton = (Button) findViewById(R.id.BtnOperation_submit);
            // Stays up while the record loads; updateButtons dismisses it.
            progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...",
                    true, true);
            initData();
        } else {
            // Opens the login screen and finishes this one, so back does not return to it.
            Intent intentA = new Intent(this, LoginActivity.class);
            startActivity(intentA);
            this.finish();
        }
    }

    private static final String[] optionLabels = new String[]{"同意通过",
            "返回修改", "否决废弃"};
}
