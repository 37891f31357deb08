/*
 * Activity that shows one record's details and lets the user act on it. onCreate sends users with
 * no valid login code to LoginActivity; otherwise it shows a progress dialog and reads the intent,
 * which starts ZiLiaoDetailThread. bindDetailViews fills the text views from detailRow, and
 * updateButtons chooses the action buttons from stateFlag. onActivityResult chains
 * DocDealActivity, Submit_One_Activity and Submit_Two_Activity. After a successful deal step,
 * pendingRefresh makes the next "1100" state open the submit step by itself, and the second submit
 * step always reloads the record.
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

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

public class ZiLiaoShangBao_InfoActivity extends Activity {

    ProgressDialog progressDialog;

    Context context;
    Intent intent;
    Button submitButton;
    Button operationButton;

    private static final String[] optionLabels =
            {"同意通过", "返回修改", "否决废弃"};
    String recordNo = null;
    String internalCode = "";
    String docCode = "";
    String docTitle = "";
    String statusCode = "";
    /**
     * updateButtons reads this state code; the starting value "0000" matches neither "0011" nor
     * "1100", so it hides the top menu.
     */
    String stateFlag = "0000";
    String deptName = "";
    String[] detailRow;
    /**
     * Defaults to "all" and is overwritten only when the intent carries a dbfl extra.
     */
    String dbFlag = "all";
    /**
     * Set after a successful deal step and cleared after the second submit step; while it is true,
     * updateButtons opens Submit_One_Activity by itself.
     */
    private boolean pendingRefresh = false;

    /**
     * Created along with the activity on the main thread, so runnables posted to it run on the UI
     * thread.
     */
    final Handler uiHandler = new Handler();
    final Runnable detailRunnable = new ZiLiaoRefreshTask(this);

    Handler messageHandler = new ZiLiaoMessageHandler(this);

    final Runnable refreshRunnable = new ZiLiaoErrorTask(this);

    void setPageTitle(String title) {
        ((TextView) findViewById(R.id.TxtTitle)).setText("示例学院资料报送处理笺");
    }

    final void startLoadThread() {
        new ZiLiaoUpdateThread(this).start();
    }

    final void startSaveThread() {
        new ZiLiaoStatusThread(this).start();
    }

    /**
     * Re-reads the intent extras and starts a new detail fetch; it runs from onCreate and again
     * after the deal and second submit steps to reload the record. A missing extra sets its field
     * to null, except dbfl, which keeps its current value.
     */
    private void readIntentExtras() {
        intent = getIntent();
        recordNo = intent.getStringExtra("uno");
        internalCode = intent.getStringExtra("NBBM");
        docCode = intent.getStringExtra("DXNM");
        deptName = intent.getStringExtra("BMMC");
        if (intent.hasExtra("dbfl")) {
            dbFlag = intent.getStringExtra("dbfl");
        }
        titleView = ((TextView) findViewById(R.id.txtWJBT));
        docTitle = intent.getStringExtra("WJBT");
        setPageTitle(deptName);
        startLoadDateThread();
    }

    private void startLoadDateThread() {
        new ZiLiaoDetailThread(this).start();
    }

    final void bindDetailViews() {
        this.titleView = ((TextView) findViewById(R.id.txtWJBT));
        this.unitView = ((TextView) findViewById(R.id.txtSQDW));
        this.dateView = ((TextView) findViewById(R.id.txtTJSJ));
        this.contactNameView = ((TextView) findViewById(R.id.txtLXRM));
        this.contactPhoneView = ((TextView) findViewById(R.id.txtLXDH));
        this.opinionView = ((TextView) findViewById(R.id.txtSHYJ));
        this.remarkView = ((TextView) findViewById(R.id.txtBZXX));
        TableRow t = ((TableRow) findViewById(R.id.t1));
        // detailRow must hold at least nine entries; when entry 8 is "办结" the t1 row is hidden.
        if (detailRow[8].equals("办结")) {
            t.setVisibility(TableRow.GONE);
        }
        this.titleView.setText(detailRow[1]);
        this.unitView.setText(detailRow[2]);
        // Slashes become dashes so the text fits the pattern below; the default lenient parser
        // accepts single-digit fields and format pads them to two digits. If parsing fails,
        // timeStr keeps the dash-replaced text.
        String timeStr=detailRow[3].replaceAll("/","-");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            timeStr=sdf.format(sdf.parse(timeStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shows at most the first 10 characters, which is the yyyy-MM-dd part of a formatted
        // value; shorter text is shown whole.
        this.dateView.setText(timeStr.substring(0,Math.min(10, timeStr.length())));
        this.contactNameView.setText(detailRow[4]);
        this.contactPhoneView.setText(detailRow[5]);
        // Each occurrence of "时间" is moved to the start of a new line.
        this.opinionView.setText(detailRow[6].replace("时间","\r\n时间"));
        this.remarkView.setText(detailRow[7]);
    }


    TextView titleView;
    TextView unitView;
    TextView dateView;
    TextView contactNameView;
    TextView contactPhoneView;
    TextView opinionView;
    TextView remarkView;


    protected void updateButtons() {
        // "0011" shows the operation button and hides submit, "1100" does the reverse, and any
        // other state hides the whole top menu.
        if (stateFlag.equalsIgnoreCase("0011")) {
            ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
            operationButton.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.GONE);
            operationButton.setOnClickListener(new ZiLiaoDocDealClickListener(this));
        } else if (stateFlag.equalsIgnoreCase("1100")) {
            ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.VISIBLE);
            operationButton.setVisibility(View.GONE);
            submitButton.setVisibility(View.VISIBLE);
            submitButton.setOnClickListener(new ZiLiaoSubmitClickListener(this));
            // After a successful deal step the submit step opens without waiting for a click.
            if (pendingRefresh) {
                Intent intent = new Intent();
                intent.putExtra("NBBM", internalCode);
                intent.putExtra("BMMC", deptName);
                intent.putExtra("DXNM", docCode);
                intent.setClass(this, Submit_One_Activity.class);
                startActivityForResult(intent, R.layout.submit_one);
            }

        } else {
            ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

    }

    void showToast(CharSequence message) {
        Toast.makeText(ZiLiaoShangBao_InfoActivity.this,
                message, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes are the layout ids passed to startActivityForResult; the child steps
        // return 20 for success and 21 for failure.
        switch (requestCode) {
            case R.layout.doc_deal: {
                if (resultCode == 20) {
                    showToast("处理成功！");
                    pendingRefresh = true;
                    ((RelativeLayout) findViewById(R.id.layout_topmen)).setVisibility(View.GONE);
                    // Hiding the menu and reloading lets the refreshed state decide which button
                    // shows next.
                    readIntentExtras();
                } else if (resultCode == 21) {
                    showToast("处理失败，请稍候再试或联系管理员！");
                }
            }
            break;

            case R.layout.submit_one: {
                if (resultCode == 20) {
                    Log.i("moa", "-----------submitone:" + StringConstants.firstValue);
                    Intent intent = new Intent();
                    // StringConstants.firstValue is passed to the second step as choicedstateNbbm.
                    intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
                    intent.putExtra("BMMC", deptName);
                    intent.putExtra("NBBM", internalCode);
                    intent.setClass(this, Submit_Two_Activity.class);
                    startActivityForResult(intent, R.layout.submit_two);
                }
            }
            break;

            case R.layout.submit_two: {
                switch (resultCode) {
                    case 20:
                        showToast("操作成功！");
                        break;
                    case 21:
                        showToast("提交失败！");
                        break;
                }
                // Whatever the result code, the auto-launch flag is cleared and the record is
                // reloaded.
                pendingRefresh = false;
                readIntentExtras();
            }
            break;

            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null login code, an empty one or one specific fixed code sends the user to
        // LoginActivity and closes this screen.
        if (LoginServices.getNbbmCode() == null || LoginServices.getNbbmCode().equals("") ||
                LoginServices.getNbbmCode().equals("00000-000-0000-0000-000")) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        } else {
            context = this;
            // The layout must be set before the buttons are looked up, and the buttons must exist
            // before updateButtons runs.
            setContentView(R.layout.ziliaoshangbao);
            operationButton = ((Button) findViewById(R.id.BtnOperation));
            submitButton = ((Button) findViewById(R.id.BtnOperation_submit));
            // The dialog is indeterminate and cancelable, and updateButtons dismisses it once the
            // state is applied.
            progressDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);
            readIntentExtras();
        }
    }
}
