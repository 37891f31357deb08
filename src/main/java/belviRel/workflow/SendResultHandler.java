/*
 * Handles results from the mail-loading threads on the thread that created it. Message 0 appends
 * the delivered rows to activity.mails and rebinds the pull-down list. Message 1 turns loadedCount
 * into lastPage and starts loading a page, and 98 and 99 close the progress dialog with a toast.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import belviRel.util.PullDownView;

class SendResultHandler extends Handler{
	final Email_SendActivity activity;
	SendResultHandler(Email_SendActivity email_InActivity){
		super();
		this.activity=email_InActivity;
	}
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0:
				activity.mails.addAll((ArrayList<String[]>) msg.obj);
				activity.adapter.refresh(); //刷新列表	
				ListView newsList = ((PullDownView)activity.findViewById(R.id.news_list)).getListView(); //邮件列表			
				newsList.setAdapter(activity.adapter);
				newsList.setOnItemClickListener(new ItemClickListener(this));//列表各项设置短点击事件
				activity.registerForContextMenu(newsList);
				activity.progressDialog.dismiss();//关闭加载动画
				break;
			case 1:
				// Pages hold 20 mails, so the count is divided rounding up: 45 mails give 45/20 +
				// 1 = 3 pages, and 40 give exactly 2.
				if (activity.loadedCount%20==0){
					activity.lastPage = activity.loadedCount/20;
				}
				else {
					activity.lastPage = activity.loadedCount/20 + 1;
				}
				activity.loadMails();
				break;
			case 98:
				activity.progressDialog.dismiss();
				//提示用户没有数据
				Toast.makeText(activity.context,"没有数据！", Toast.LENGTH_SHORT).show();
				break;
			case 99:
				activity.progressDialog.dismiss();
				//提示用户出现异常，请稍候再试
				Toast.makeText(activity.context,"出现了异常,请稍候再试或联系管理员！", Toast.LENGTH_SHORT).show();
				break;
		}
		super.handleMessage(msg);
	}
}
