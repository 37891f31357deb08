/*
 * Closes the table list screen when the top back button is clicked.
 */
package belviRel.workflow;

import android.view.View;

class TableAllListBackListener implements View.OnClickListener {
	final TableAllList_ManageActivity activity;

	TableAllListBackListener(TableAllList_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {// 加载顶部返回按钮事件
		activity.finish();
	}
}
