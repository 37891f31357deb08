/*
 * Moves the activity's list back one page when clicked. It lowers activity.page but never below 1;
 * otherwise it shows a progress dialog and calls reloadList, and it undoes the page change if that
 * call throws.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class AllListPrevClickListener implements View.OnClickListener {
    final AllList_ManageActivity activity;

    AllListPrevClickListener(AllList_ManageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        // Example: page 3 becomes 2 and the list reloads, while page 1 becomes 0, is reset to 1
        // below, and only a toast appears.
        activity.page = activity.page - 1;
        if (activity.page < 1) {
            activity.page = 1;
            Toast.makeText(activity.context, "已经是最后一条记录了！", Toast.LENGTH_SHORT).show();
        } else {
            activity.progressDialog = ProgressDialog.show(activity,
                    "请稍候", "正在刷新...", true, true);
            try {
                activity.reloadList();
            } catch (Exception exception) {
                // Restoring the page keeps the counter on the page still on screen when the reload
                // fails synchronously.
                activity.page = activity.page + 1;
                activity.progressDialog.dismiss();
                Toast.makeText(activity.context, "加载失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
