/*
 * Shows one page-by-page, pull-to-refresh list of workflow items and opens a detail screen for the
 * row the user taps. onCreate reads the user number, type code, list type and table name from the
 * launching intent. It then picks a layout, sets the title, shows a progress dialog, wires the
 * PullDownView and adapter, and calls loadData last. Pull-to-refresh and load-more each start a
 * new thread running a task that holds this activity. Rows are String arrays kept in `rows`, and
 * openItem reads positions 1, 4, 5 and 6 of each.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import belviRel.util.PullDownCallback;
import belviRel.util.PullDownView;

public class TableAllList_ManageActivity extends Activity implements GestureDetector.OnGestureListener, android.widget.AdapterView.OnItemClickListener, PullDownCallback {

    private ListView listView;
    /**
     * Indexed by openItem through list position; every array must hold at least seven entries,
     * since openItem reads index 6.
     */
    ArrayList<String[]> rows = new ArrayList<String[]>();
    /**
     * Emptied by loadData each time, before the fetch is started.
     */
    ArrayList<String[]> pendingRows = new ArrayList<String[]>();
    PullDownView pullDownView;
    /**
     * Stays null when the intent carries no "uno" extra, and is then forwarded as null to every
     * detail screen.
     */
    String userNo = null;
    /**
     * Default kept when "dbfl" is absent; when tableName is "all", updateTitle picks the title
     * from this code ("01" to "06").
     */
    String dbType = "all";
    /**
     * Only "1" selects the daibanshiyi layout in onCreate; any other value, including this
     * default, selects general_list.
     */
    String listType = "0";
    /**
     * The value "all" makes updateTitle fall back to the dbType code instead of the table name.
     */
    String tableName = "all";

    boolean isFirstLoad = true;
    ProgressDialog progressDialog;

    TableAllListAdapter adapter = null;
    GestureDetector gestureDetector;
    /**
     * Initialised to the activity itself, so the adapter receives this instance twice, once as
     * owner and once as Context.
     */
    Context context = this;
    int offset = 0;
    /**
     * Static, so the page size is shared by every instance of this activity.
     */
    static int pageSize = 20;
    int startPage = 1;
    private int currentPage = 1;
    int nextPage = 1;

    Handler handler = new TableAllListHandler(this);

    /**
     * Clears the pending batch first, so the fetch started next begins from an empty list rather
     * than appending to an earlier one.
     */
    public void loadData() {

        pendingRows.clear();
        new TableAllListFetchThread(this).start();

    }

    /**
     * Chooses the detail screen by the row's table code in item[5], compared case-insensitively.
     * Two receive-document codes go to ShouwenFrameActivity, a fixed set of codes goes to
     * MsgFrameActivity, and every other code, known or not, goes to ZYDH_FrameActivity. The final
     * else therefore guarantees `in` is non-null. For example, a row whose item[5] is
     * "zhbg_xzfw_jbxx" matches "ZHBG_XZFW_JBXX" and opens MsgFrameActivity.
     */
    private void openItem(int position) {

        String[] item = rows.get(position);

        Intent in = null;

        String bmmc=item[5];
        if(bmmc.equalsIgnoreCase("ZHBG_SWGL_JBXX")){
            in = new Intent(this, ShouwenFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_BMSW_JBXX")){
            in = new Intent(this, ShouwenFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_XZFW_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_BMFW_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_QSBG_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_HYS_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_ZHYB_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_HYYT_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_DWHYJY_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_XWHYJY_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_HYJY_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_YJTZ_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_XZXX_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_XFGL_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_GGTZ_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_GZDB_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_YZGL_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_JDGL_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_XXJB_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_SBZL_JBXX")){
            in = new Intent(this, ZYDH_FrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_LDYY_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_HTSP_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_ZBGL_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_XXBS_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_HYCG_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_GZLXSP_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        }else if(bmmc.equalsIgnoreCase("ZHBG_GJJDGL_JBXX")){
            in = new Intent(this, MsgFrameActivity.class);
        } else {
            in = new Intent(this, ZYDH_FrameActivity.class);
        }

        // The user number and type code come from this activity's own intent, while the four keys
        // below carry fields of the tapped row.
        in.putExtra("uno", this.userNo);
        in.putExtra("dbfl", this.dbType);

        in.putExtra("DXNM", item[6]);
        in.putExtra("WJBT", item[1]);
        in.putExtra("NBBM", item[4]);
        in.putExtra("BMMC", item[5]);

        startActivity(in);

    }

    /**
     * Looks up R.id.dispTitle, which onCreate only calls for after setting the general_list
     * layout. With tableName "all", the title comes from dbType. Otherwise it comes from the table
     * code, using equalsIgnoreCase throughout. Any code not listed falls through to the "尚未开通"
     * text; for example dbType "07" with tableName "all" gets that fallback.
     */
    private void updateTitle() {
        TextView titleView = (TextView) findViewById(R.id.dispTitle);

        if ((this.tableName).equalsIgnoreCase(("all"))) {
            if ((this.dbType).equalsIgnoreCase(("01"))) {
                titleView.setText("待办待阅");
            } else if ((this.dbType).equalsIgnoreCase(("02"))) {
                titleView.setText("已办已阅");
            } else if ((this.dbType).equalsIgnoreCase(("03"))) {
                titleView.setText("待阅事宜");
            } else if ((this.dbType).equalsIgnoreCase(("04"))) {
                titleView.setText("待处理事宜");
            } else if ((this.dbType).equalsIgnoreCase(("05"))) {
                titleView.setText("我的收藏");
            } else if ((this.dbType).equalsIgnoreCase(("06"))) {
                titleView.setText("外出报备");
            } else {
                titleView.setText("尚未开通");
            }
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_XZFW_JBXX"))) {
            titleView.setText("发文管理");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_BMFW_JBXX"))) {
            titleView.setText("部门发文");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_SWGL_JBXX"))) {
            titleView.setText("收文管理");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_BMSW_JBXX"))) {
            titleView.setText("部门收文");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_QSBG_JBXX"))) {
            titleView.setText("请示报告");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_HYS_JBXX"))) {
            titleView.setText("会议申请");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_ZHYB_JBXX"))) {
            titleView.setText("每周会议");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_HYYT_JBXX"))) {
            titleView.setText("会议议题");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_DWHYJY_JBXX"))) {
            titleView.setText("党委常委会纪要");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_XWHYJY_JBXX"))) {
            titleView.setText("校务会议纪要");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_HYJY_JBXX"))) {
            titleView.setText("其他会议纪要");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_YJTZ_JBXX"))) {
            titleView.setText("议决通知");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_XZXX_JBXX"))) {
            titleView.setText("学校信箱");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_XFGL_JBXX"))) {
            titleView.setText("信访管理");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_GGTZ_JBXX"))) {
            titleView.setText("公告通知");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_GZDB_JBXX"))) {
            titleView.setText("工作督办");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_YZGL_JBXX"))) {
            titleView.setText("章证管理");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_JDGL_JBXX"))) {
            titleView.setText("接待管理");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_XXJB_JBXX"))) {
            titleView.setText("信息简报");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_SBZL_JBXX"))) {
            titleView.setText("资料报送");
        } else if ((this.tableName).equalsIgnoreCase(("GGZY_GZZD_JBXX"))) {
            titleView.setText("规章制度");
        } else if ((this.tableName).equalsIgnoreCase(("GGZY_BGZL_JBXX"))) {
            titleView.setText("学校文件");
        } else if ((this.tableName).equalsIgnoreCase(("GGZY_BSZN_JBXX"))) {
            titleView.setText("办事指南");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_DZQK_JBXX"))) {
            titleView.setText("电子期刊");
        } else if ((this.tableName).equalsIgnoreCase(("GGZY_PXZL_JBXX"))) {
            titleView.setText("培训资料");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_QJSP_JBXX"))) {
            // Same title as dbType "06" under tableName "all".
            titleView.setText("外出报备");
        } else if ((this.tableName).equalsIgnoreCase(("GRBG_GRBG_GRSC"))) {
            // Same title as dbType "05" under tableName "all".
            titleView.setText("我的收藏");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_LDYY_JBXX"))) {
            titleView.setText("汇报预约");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_HTSP_JBXX"))) {
            titleView.setText("合同审批");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_ZBGL_JBXX"))) {
            titleView.setText("值班管理");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_XXBS_JBXX"))) {
            titleView.setText("信息报送");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_HYCG_JBXX"))) {
            titleView.setText("活动场馆");
        } else if ((this.tableName).equalsIgnoreCase(("ZHBG_GZLXSP_JBXX"))) {
            titleView.setText("采购立项");
        }else if ((this.tableName).equalsIgnoreCase(("ZHBG_GJJDGL_JBXX"))) {
            titleView.setText("接待审批");
        }
        else {
            titleView.setText("尚未开通");
        }
    }

    /**
     * Called by PullDownView when the user pulls down.
     */
    @Override
    public void onRefresh() {
        // The reset task runs off the UI thread, so any view or adapter change it makes has to be
        // carried back to the main thread.
        new Thread(new TableAllListResetTask(this)).start();
    }

    /**
     * Called by PullDownView when the list footer asks for more rows.
     */
    @Override
    public void onLoadMore() {
        // Runs on its own new thread, like onRefresh; two quick requests can therefore run at the
        // same time.
        new Thread(new TableAllListNextPageTask(this)).start();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionevent) {
        // a gesture consumed by the detector is cancelled for the views below
        if (gestureDetector.onTouchEvent(motionevent)) {
            motionevent.setAction(MotionEvent.ACTION_CANCEL);
        }
        // The event, rewritten to ACTION_CANCEL or not, still goes through normal dispatch, so the
        // child views always receive it.
        return super.dispatchTouchEvent(motionevent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        userNo = intent.getStringExtra("uno");
        // Each extra is read only when present, so the field defaults above survive when it is
        // missing.
        if (intent.hasExtra("dbfl")) {
            this.dbType = intent.getStringExtra("dbfl");
        }
        if (intent.hasExtra("cllx")) {
            this.listType = intent.getStringExtra("cllx");
        }
        if (intent.hasExtra("TableName")) {
            this.tableName = intent.getStringExtra("TableName");
        }
        Log.i("TableName", "TableName1------------" + this.tableName);
        // Calling equals on the literal keeps this check from throwing if listType came back null.
        if ("1".equals(this.listType)) {
            // This branch skips the title, back and refresh setup done for general_list.
            setContentView(R.layout.daibanshiyi);

        } else {
            setContentView(R.layout.general_list);
            updateTitle();

            LinearLayout divReturn = (LinearLayout) findViewById(R.id.one);
            divReturn.setOnClickListener(new TableAllListBackListener(this));

            ImageView img = (ImageView) findViewById(R.id.imgRefresh);
            // Only the refresh icon is hidden; its container below still receives the refresh
            // click listener.
            img.setVisibility(View.GONE);

            LinearLayout divRefresh = (LinearLayout) findViewById(R.id.san);
            divRefresh.setOnClickListener(new TableAllListRefreshListener(this));
        }
        // Indeterminate and cancelable, so the user can dismiss it with the back key before
        // loading finishes.
        progressDialog = ProgressDialog.show(TableAllList_ManageActivity.this, "请稍候", "正在连接服务器...", true, true);

        // The activity is its own gesture listener; dispatchTouchEvent dereferences this field, so
        // it must be assigned here in onCreate.
        gestureDetector = new GestureDetector(this);

        @SuppressWarnings("unused")
        TableAllListTouchListener oc = new TableAllListTouchListener(this);

        adapter = new TableAllListAdapter(this, context);
        // Looked up after either layout is set, so both layouts need a view with id news_list.
        pullDownView = (PullDownView) findViewById(R.id.news_list);
        pullDownView.setListener(this);
        listView = pullDownView.getListView();

        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);


        pullDownView.loadComplete();
        pullDownView.setFooterState(true, 1);

        // Loading starts only after the adapter and list are wired to the pull view.
        loadData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("maintab", "maintab_MainActivity------onDestroy");
    }

    @Override
    public boolean onDown(final MotionEvent motionevent) {
        return false;
    }

    @Override
    public boolean onFling(final MotionEvent motionevent, final MotionEvent motionevent1, final float f, final float f1) {
        return false;
    }

    @Override
    public void onLongPress(final MotionEvent motionevent) {

    }

    @Override
    public boolean onScroll(final MotionEvent motionevent, final MotionEvent motionevent1, final float f, final float f1) {
        return false;
    }

    @Override
    public void onShowPress(final MotionEvent motionevent) {

    }

    @Override
    public boolean onSingleTapUp(final MotionEvent motionevent) {
        return false;
    }

    @Override
    public void onItemClick(final AdapterView adapterView, final View view, final int n, final long n2) {
        System.out.println("has been touch~");
        // List positions run one ahead of indexes into rows: tapping position 3 opens rows.get(2).
        openItem(n - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("maintab", "maintab_MainActivity------onResume");
    }

}
