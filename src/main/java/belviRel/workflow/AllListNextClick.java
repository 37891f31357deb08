/*
 * Moves the list activity to the next page on click. Past the last page it clamps and shows a
 * toast; otherwise it reloads the list under a progress dialog.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class AllListNextClick implements View.OnClickListener{
    final AllList_ManageActivity activity;

    AllListNextClick(AllList_ManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Example: with page 3 and pageCount 3 the increment gives 4, which is past the end, so
        // page goes back to 3 and nothing reloads.
        this.activity.page = this.activity.page + 1;
        if (this.activity.page > this.activity.pageCount) {
            this.activity.page = this.activity.pageCount;
            Toast.makeText(this.activity.context, "已经是最后一条记录了！", Toast.LENGTH_SHORT).show();
            return;
        }
        this.activity.progressDialog = ProgressDialog.show(this.activity, "请稍候", "正在刷新...", true, true);
        try {
            this.activity.reloadList();
        } catch (Exception e) {
            // Undoing the increment keeps page on the last page that loaded, so the next click
            // asks for the same page again.
            this.activity.page = this.activity.page - 1;
            this.activity.progressDialog.dismiss();
            Toast.makeText(this.activity.context, "加载失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
