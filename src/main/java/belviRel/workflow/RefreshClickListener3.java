package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;

class RefreshClickListener3 implements View.OnClickListener{

    final AllList_ManageActivity activity;
    RefreshClickListener3(AllList_ManageActivity a)
    {
        this.activity=a;
    }
    public void onClick(View v) {
        activity.page=activity.pageCount;

        activity.progressDialog= ProgressDialog.show(activity, "请稍候", "正在刷新...", true,true);

        try {
            activity.loadList();
        }
        catch(Exception ee)
        {
            // refresh failures are ignored
        }
    }
}
