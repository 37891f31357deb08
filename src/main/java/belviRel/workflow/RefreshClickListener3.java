/*
 * Click handler for AllList_ManageActivity that sets page to pageCount, shows a progress dialog
 * and calls loadList. If loadList throws, the dialog is closed and a short failure toast appears.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class RefreshClickListener3 implements View.OnClickListener{

    final AllList_ManageActivity activity;
    RefreshClickListener3(AllList_ManageActivity a)
    {
        this.activity=a;
    }
    public void onClick(View v) {
        activity.page=activity.pageCount;

        // The two true arguments make the dialog indeterminate and let the user cancel it.
        activity.progressDialog= ProgressDialog.show(activity, "请稍候", "正在刷新...", true,true);

        try {
            activity.loadList();
        }
        catch(Exception ee)
        {
            // refresh failures close the dialog and notify the user
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
        }
    }
}
