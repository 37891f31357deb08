/*
 * Shows one complaint-handling record and drives its approval steps. onCreate checks the login
 * code, shows a progress dialog and calls loadIntentData, which reads the launching intent's
 * extras and starts a detail thread. bindViews fills the text views from the shared details array,
 * and updateButtons chooses the top-menu button from stateCode and closes the dialog.
 * onActivityResult routes child-screen results by request code, which is a layout id. A successful
 * deal result sets submitted, so the next updateButtons call in state "1100" opens the first
 * submit step, and the second step's result clears it and reloads.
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

public class TSGL_InfoActivity extends Activity{

    /**
     * Defaults to "all" and is replaced only when the intent carries a "dbfl" extra.
     */
    String filterType = "all";
    String recordId = null;
    Intent intent;
    ProgressDialog loadingDialog;
    /**
     * bindViews reads indexes 1 through 22, so this must be non-null with at least 23 entries;
     * index 0 is not read here.
     */
    String[] details;

    TextView patientDeptView, patientTypeView, patientRoomView, patientPhoneView,
            complainantNameView, complainantPhoneView, complainantRelationView,
            subjectNameView, subjectAgeView, subjectPhoneView, subjectIdView, subjectRoomView,
            complaintNoView, complaintDateView, complaintReasonView, complaintContentView,
            complaintInvolvedView, docTitleView, complaintSummaryView, opinionView,
            supervisorOpinionView, remarksView;

    /**
     * stateCode starts at "0000", which matches neither branch of updateButtons, so the top menu
     * stays hidden until it changes.
     */
    String internalCode = "", docCode = "", docTitle = "", stateCode = "0000",deptName="";
    /**
     * A Handler built with no Looper argument binds to the thread creating the activity, normally
     * the main thread, so runnables posted to it run there.
     */
    final Handler handler = new Handler();
    final Runnable refreshTask = new TsglInfoRefreshRunnable(this);
    Handler uiHandler = new TsglInfoHandler(this);

    final Runnable loadTask = new TsglInfoErrorRunnable(this);

    Button operationButton, submitButton;
    private static final String[] choiceLabels = {"同意通过", "返回修改",
            "否决废弃"};
    /**
     * True after a successful deal result; while true, updateButtons in state "1100" launches the
     * first submit step on its own; cleared when the second step returns.
     */
    private boolean submitted = false;
    Context context;

    // The title is fixed; the department name passed in is not shown
    void showTitle(String title) {
        TextView txtTitle = (TextView) findViewById(R.id.TxtTitle);
        txtTitle.setText("示范学院投诉意见处理签");
    }

    /**
     * Runs again after deal and submit results to reload the record; getIntent always returns the
     * launching intent, so the same extras are reused each time.
     */
    private void loadIntentData() {
        intent = getIntent();
        recordId = intent.getStringExtra("uno");
        internalCode = intent.getStringExtra("NBBM");
        docCode = intent.getStringExtra("DXNM");
        deptName=intent.getStringExtra("BMMC");

        if (intent.hasExtra("dbfl")) {
            filterType = intent.getStringExtra("dbfl");
        }
        // Bound here and again in bindViews, which sets its text from details[18] rather than from
        // docTitle.
        docTitleView = (TextView) findViewById(R.id.txtWJBT);
        docTitle = intent.getStringExtra("WJBT");
        showTitle(deptName);

        fetchRecords();
    }

    /**
     * Each call starts a new thread object that receives this activity.
     */
    final void reloadInBackground() {
        TsglInfoLoadThread loadThread = new TsglInfoLoadThread(this);
        loadThread.start();
    }

    final void loadInBackground() {
        TsglInfoStatusThread statusThread = new TsglInfoStatusThread(this);
        statusThread.start();
    }

    private void fetchRecords() {
        TsglInfoDetailThread detailThread = new TsglInfoDetailThread(this);
        detailThread.start();
    }

    /**
     * Touches views, so it must run on the UI thread, and only after details is filled.
     */
    final void bindViews() {
        // Item Id refer to layout.xml
        patientDeptView = (TextView) findViewById(R.id.txtBRKM);
        patientTypeView = (TextView) findViewById(R.id.txtBRFL);
        patientRoomView = (TextView) findViewById(R.id.txtBRRM);
        patientPhoneView = (TextView) findViewById(R.id.txtBRDH);
        complainantNameView = (TextView) findViewById(R.id.txtTRXM);
        complainantPhoneView = (TextView) findViewById(R.id.txtTRDH);
        complainantRelationView = (TextView) findViewById(R.id.txtTRGX);
        subjectNameView = (TextView) findViewById(R.id.txtHZXM);
        subjectAgeView = (TextView) findViewById(R.id.txtHZNL);
        subjectPhoneView = (TextView) findViewById(R.id.txtHZDH);
        subjectIdView = (TextView) findViewById(R.id.txtHZBH);
        subjectRoomView = (TextView) findViewById(R.id.txtHZCH);
        complaintNoView = (TextView) findViewById(R.id.txtTSBH);
        complaintDateView = (TextView) findViewById(R.id.txtTSRQ);
        complaintReasonView = (TextView) findViewById(R.id.txtTSCF);
        complaintContentView = (TextView) findViewById(R.id.txtTSCB);
        complaintInvolvedView = (TextView) findViewById(R.id.txtTSJR);

        docTitleView = (TextView) findViewById(R.id.txtWJBT);
        complaintSummaryView = (TextView) findViewById(R.id.txtTSZY);
        opinionView = (TextView) findViewById(R.id.txtCYYJ);
        supervisorOpinionView = (TextView) findViewById(R.id.txtGJYJ);
        remarksView = (TextView) findViewById(R.id.txtBZXX);
        patientDeptView.setText(details[1]);
        patientTypeView.setText(details[2]);
        patientRoomView.setText(details[3]);
        patientPhoneView.setText(details[4]);
        complainantNameView.setText(details[5]);
        complainantPhoneView.setText(details[6]);
        complainantRelationView.setText(details[7]);
        subjectNameView.setText(details[8]);
        subjectAgeView.setText(details[9]);
        subjectPhoneView.setText(details[10]);
        subjectIdView.setText(details[11]);
        subjectRoomView.setText(details[12]);
        complaintNoView.setText(details[13]);
        complaintDateView.setText(details[14]);
        complaintReasonView.setText(details[15]);
        complaintContentView.setText(details[16]);
        complaintInvolvedView.setText(details[17]);

        docTitleView.setText(details[18]);

        complaintSummaryView.setText(details[19]);
        // Puts a CRLF before every "时间", so each timestamp in the opinion text starts a new line;
        // "同意时间X" becomes "同意" then "时间X" on the next line.
        opinionView.setText(details[20].replace("时间","\r\n时间" ));
        supervisorOpinionView.setText(details[21].replace("时间","\r\n时间" ));
        remarksView.setText(details[22]);
    }

    /**
     * Each call attaches a new listener, which replaces any earlier one on that button; the
     * case-insensitive compare makes no difference for these digit codes.
     */
    protected void updateButtons() {
        // Button visibility depends on the stateCode
        if (stateCode.equalsIgnoreCase("0011")) {
            findViewById(R.id.layout_topmen).setVisibility(android.view.View.VISIBLE);
            operationButton.setVisibility(android.view.View.VISIBLE);
            submitButton.setVisibility(android.view.View.GONE);
            operationButton.setOnClickListener(new TsglInfoDocDealClickListener(
                    this));
        } else if (stateCode.equalsIgnoreCase("1100")) {
            findViewById(R.id.layout_topmen).setVisibility(android.view.View.VISIBLE);
            operationButton.setVisibility(android.view.View.GONE);
            submitButton.setVisibility(android.view.View.VISIBLE);
            submitButton.setOnClickListener(new TsglInfoSubmitOneClickListener(this));
            if(submitted){
                // Open the first submit step
                Intent intent = new Intent();
                intent.putExtra("NBBM", internalCode);
                intent.putExtra("BMMC", deptName);
                intent.putExtra("DXNM", docCode);
                intent.setClass(this, Submit_One_Activity.class);
                // The layout id doubles as the request code that onActivityResult matches.
                startActivityForResult(intent, R.layout.submit_one);
            }
        } else {
            findViewById(R.id.layout_topmen).setVisibility(android.view.View.GONE);
        }

        // This runs in every branch, so the dialog from onCreate closes after the first button
        // update.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }

    }

    // Utility
    void showToast(CharSequence msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * Result code 20 is treated as success and 21 as failure; other codes show no message.
     */
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        switch (requestCode) {
            case R.layout.doc_deal:
                String message = "";
                if (resultCode == 20) {
                    message = "处理成功！";
                    showToast(message);
                    // Set before the reload so that the updateButtons call that follows it can
                    // open the first submit step.
                    submitted = true;
                    ((RelativeLayout) findViewById(R.id.layout_topmen))
                            .setVisibility(View.GONE);
                    // Hiding the menu first keeps the old buttons out of reach until the reloaded
                    // state decides what to show.
                    loadIntentData();
                } else if (resultCode == 21) {
                    message = "处理失败，请稍候再试或联系管理员！";
                    showToast(message);
                }
                break;
            case R.layout.submit_one:
                if (resultCode == 20) {
                    Log.i("moa", "-----------submitone:"
                            + StringConstants.firstValue);

                    // The chosen value comes from the static StringConstants.firstValue, not from
                    // the result intent.
                    Intent intentTwo = new Intent();
                    intentTwo.putExtra("choicedstateNbbm",
                            StringConstants.firstValue);
                    intentTwo.putExtra("BMMC", deptName);
                    intentTwo.putExtra("NBBM", internalCode);
                    intentTwo.setClass(this, Submit_Two_Activity.class);

                    startActivityForResult(intentTwo, R.layout.submit_two);
                }
                break;
            case R.layout.submit_two:
                switch (resultCode) {
                    case 20:
                        message = "操作成功！";
                        showToast(message);
                        break;
                    case 21:
                        message = "提交失败！";
                        showToast(message);
                        break;
                    default:
                        break;
                }
                // Runs for any step-two result, including codes other than 20 and 21, so the
                // submit chain stops and the record reloads.
                submitted = false;
                loadIntentData();
                break;
            default:
                break;
        }
        // Called after this activity's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, intent);
    }


    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // A null or empty login code, or this exact code, sends the user to LoginActivity and
        // finishes this activity without building its views.
        if (LoginServices.getNbbmCode() == null || "".equals(LoginServices.getNbbmCode()) || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        } else {
            context = this;
            setContentView(R.layout.tousuguanli);
            operationButton = (Button) findViewById(R.id.BtnOperation);
            submitButton = (Button) findViewById(R.id.BtnOperation_submit);

            // The two trailing true arguments make the dialog indeterminate and cancelable, so the
            // user can close it before loading ends.
            loadingDialog = ProgressDialog.show(TSGL_InfoActivity.this, "请稍候",
                    "正在连接服务器...", true, true);
            loadIntentData();
        }

    }


}
