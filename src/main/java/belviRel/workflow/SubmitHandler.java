/*
 * Carries UI work for Email_Submit_Activity back to the thread the handler was built on, switching
 * on message codes 0 to 5.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class SubmitHandler extends Handler{
	final Email_Submit_Activity activity;
	SubmitHandler(Email_Submit_Activity email_SubmitActivity){
		super();
		activity = email_SubmitActivity;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			//0表示组织结构加载成功，这时要把update过来的数据展示出来
			if(activity.progressDialog != null) activity.progressDialog.dismiss();//隐藏进度条
			activity.initViews();//加载控件
			break;
		case 1:
			activity.subPersonAdapter.refresh();//刷新抄送人
			break;
		case 2:
			activity.selectPersonAdapter.refresh();//刷新发送人
			break;
		case 3:
			// A refreshFlag of "1" finishes with result code 20 and any other value with 21.
			// LoadSubmitInfoThread sets the flag to "0" when its request fails.
			if (activity.refreshFlag.equalsIgnoreCase("1"))							
				activity.setResult(20);
			else
				activity.setResult(21);
			activity.progressDialog.dismiss();
			activity.finish();
			break;
		case 4:
			activity.initRadioButtons();//初始化选择按钮
			break;
		case 5:
			activity.setResult(1);
			activity.progressDialog.dismiss();//关闭
			activity.finish();//结束本页
			break;
		}
		super.handleMessage(msg);
	}
}
