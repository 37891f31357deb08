/*
 * Advances the mail list one page. Past lastPage it clamps back and shows a toast without loading;
 * otherwise it shows a progress dialog and calls loadMails.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class NextPageClickListener implements View.OnClickListener {
	final Email_SendActivity activity;
	NextPageClickListener(Email_SendActivity email_SendActivity) {
		activity = email_SendActivity;
	}

	@Override
	public void onClick(View v) {
		//当前页码+1
		activity.currentPage++;
		//当前页码>最后页码，重新设置当前页码为最后页码
		if(activity.currentPage > activity.lastPage ) {
			activity.currentPage = activity.lastPage;
			Toast.makeText(activity.context,"已经是最后一条记录了！",
					Toast.LENGTH_SHORT).show();
		} else {
			//显示进度条
			activity.progressDialog = ProgressDialog.show(activity,
					"请稍候", "正在刷新...", true, true);
			//重新加载进行刷新
			try {
				activity.loadMails();				
			} catch (Exception e) {
				// Undoing the increment keeps currentPage on the page still shown when loadMails
				// throws.
				activity.currentPage--;
				activity.progressDialog.dismiss();
				Toast.makeText(activity.context, "加载失败！",
						Toast.LENGTH_SHORT).show();
			}			
		}
	}
}
