/*
 * Restarts the table list from the first page: shows a progress dialog, resets the paging
 * counters, empties the rows and loads again.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;

class TableAllListRefreshListener implements View.OnClickListener {
	final TableAllList_ManageActivity activity;

	TableAllListRefreshListener(TableAllList_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {// 加载刷新按钮
		// The last two arguments make the dialog indeterminate and cancelable by the user.
		activity.progressDialog = ProgressDialog.show(activity, "请稍候",
				"正在刷新...", true, true);
		activity.offset = 0;
		activity.startPage = 1;
		activity.nextPage = 1;
		activity.rows.clear();

		// Refreshing before loadData shows an empty list while the first page is fetched.
		activity.adapter.refresh();
		activity.loadData();

	}
}
