package belviRel.workflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.HashMap;

// 功能菜单点击事件
class OfficeMenuClickListener implements AdapterView.OnItemClickListener {
	
	final Func_GwglActivity activity;
	
	OfficeMenuClickListener(Func_GwglActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HashMap<String, String> item = (HashMap<String, String>) arg0
				.getItemAtPosition(arg2);
		((SimpleAdapter) arg0.getAdapter()).notifyDataSetChanged();
		// The branch is keyed on the raw position, so the order of the menu items fixes which
		// table each one opens.
		switch (arg2) {
		case 0:
			Intent intent1 = new Intent();
			intent1.setClass(activity, TodoList_ManageActivity.class);
			// userNo is taken when the item is tapped, not when the listener is built.
			intent1.putExtra("uno", activity.userNo);
			intent1.putExtra("dbfl", "02");
			intent1.putExtra("TableName", "ZHBG_SWGL_JBXX");
			activity.startActivity(intent1);
			break;
		case 1:
			Intent intent2 = new Intent();
			intent2.setClass(activity, TodoList_ManageActivity.class);
			intent2.putExtra("uno", activity.userNo);
			intent2.putExtra("dbfl", "02");
			intent2.putExtra("TableName", "ZHBG_XZFW_JBXX");
			activity.startActivity(intent2);
			break;
		case 2:
			Intent intent3 = new Intent();
			intent3.setClass(activity, TodoList_ManageActivity.class);
			intent3.putExtra("uno", activity.userNo);
			intent3.putExtra("dbfl", "02");
			intent3.putExtra("TableName", "ZHBG_BMSW_JBXX");
			activity.startActivity(intent3);
			break;
		case 3:
			Intent intent4 = new Intent();
			intent4.setClass(activity, TodoList_ManageActivity.class);
			intent4.putExtra("uno", activity.userNo);
			intent4.putExtra("dbfl", "02");
			intent4.putExtra("TableName", "ZHBG_QSBG_JBXX");
			activity.startActivity(intent4);
			break;
		case 4:
			Intent intent5 = new Intent();
			intent5.setClass(activity, TodoList_ManageActivity.class);
			intent5.putExtra("uno", activity.userNo);
			intent5.putExtra("dbfl", "02");
			intent5.putExtra("TableName", "ZHBG_BMSW_JBXX");
			activity.startActivity(intent5);
			break;
		case 5:
			Intent intent7 = new Intent();
			intent7.setClass(activity, TodoList_ManageActivity.class);
			intent7.putExtra("uno", activity.userNo);
			intent7.putExtra("dbfl", "02");
			intent7.putExtra("TableName", "ZHBG_HYJY_JBXX");
			activity.startActivity(intent7);
			break;
		case 6:
			// Position 6 starts nothing and only tells the user that the submodule is not open
			// yet.
			Toast.makeText(activity.getApplicationContext(), "该子模块尚未开通",
					Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
