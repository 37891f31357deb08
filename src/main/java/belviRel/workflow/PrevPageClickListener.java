/*
 * Moves the mail list back one page. Below page 1 it clamps to 1 and shows a toast without
 * loading; otherwise it shows a progress dialog and calls loadMails.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class PrevPageClickListener implements View.OnClickListener {
	final Email_SendActivity activity;
	PrevPageClickListener(Email_SendActivity email_SendActivity) {
		activity = email_SendActivity;
	}

	@Override
	public void onClick(View v) {
		//当前页码-1
		activity.currentPage--;
		//如果当前页码<1,重新设置当前页码为1
		if(activity.currentPage < 1 ) {
			activity.currentPage = 1;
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
				// Restoring the decrement keeps currentPage matching the page still on screen when
				// loadMails throws.
				activity.currentPage++;
				activity.progressDialog.dismiss();
				Toast.makeText(activity.context, "加载失败！",
						Toast.LENGTH_SHORT).show();
			}			
		}		
	}
}
