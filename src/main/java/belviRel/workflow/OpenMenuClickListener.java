/*
 * Opens EmailMenuDialog as a new activity and passes the two frame names and the current type
 * "issend" as extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

//打开目录菜单
class OpenMenuClickListener implements View.OnClickListener {
	final Email_SendActivity activity;
	OpenMenuClickListener(Email_SendActivity email_SendActivity) {
		activity = email_SendActivity;
	}

	@Override
	public void onClick(View v) {
		Intent searchbid = new Intent(activity,
				EmailMenuDialog.class);
		// intent参数为，第一个框架、第二个框架、该页面
		searchbid.putExtra("framename1", "收件箱");// 传递框架名称
		searchbid.putExtra("framename2", "发件箱");
		searchbid.putExtra("currentType", "issend");
		activity.startActivity(searchbid);
	}

}
