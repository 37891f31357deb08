/*
 * Reloads an AllList_ManageActivity from scratch. It shows a progress dialog, resets the total
 * count, page and page count, empties and redraws the list, and then calls loadList.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final AllList_ManageActivity activity;
	RefreshClickListener(AllList_ManageActivity allList_ManageActivity) {
		activity = allList_ManageActivity;
	}
	
	@Override
	public void onClick(View view) {
		//显示进度条
		activity.progressDialog = ProgressDialog.show(activity, "请稍候", "正在刷新...", true,true);
		//重置邮件总数
		activity.totalCount = 0;
		//重置页码
		activity.page  = 1;
		//重置一共多少页
		activity.pageCount = 1;
		//邮件列表清空
		activity.items.clear();
		//列表更新
		activity.adapter.refresh();		
		//重新加载全部
		activity.loadList();
	}
}
