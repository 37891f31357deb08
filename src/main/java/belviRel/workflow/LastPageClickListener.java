/*
 * Jumps to the last page by copying lastPage into currentPage, shows a cancellable progress dialog
 * and reloads through loadMails. lastPage is the value SendResultHandler last computed from the
 * mail count.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;

class LastPageClickListener implements View.OnClickListener {
	final Email_SendActivity activity;
	LastPageClickListener(Email_SendActivity email_SendActivity) {
		activity = email_SendActivity;
	}

	@Override
	public void onClick(View v) {
		//当前页码为最后一页码
		activity.currentPage = activity.lastPage;
		//显示进度条
		activity.progressDialog = ProgressDialog.show(activity,
				"请稍候", "正在刷新...", true, true);
		//重新加载进行刷新
		try {
			activity.loadMails();			
		} catch (Exception e) {
			e.printStackTrace();
			activity.progressDialog.dismiss();
		}		
	}
}
