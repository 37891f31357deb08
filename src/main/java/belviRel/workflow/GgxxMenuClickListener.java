/*
 * Maps the tapped menu position to a list screen. Positions 0 through 5 each start
 * AllList_ManageActivity with the activity's userNo as "uno", "02" as "dbfl" and a TableName
 * chosen by position. Any other position does nothing.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.HashMap;

// 功能菜单点击事件
class GgxxMenuClickListener implements AdapterView.OnItemClickListener {
	
	final Func_GgxxActivity activity;

	GgxxMenuClickListener(Func_GgxxActivity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		HashMap<String, String> item = (HashMap<String, String>) arg0
				.getItemAtPosition(arg2);
		((SimpleAdapter) arg0.getAdapter()).notifyDataSetChanged();
		// The switch is keyed on the raw position, so reordering the menu items changes which
		// table each one opens.
		switch (arg2) {
		case 0:
			Intent intent1 = new Intent();
			intent1.setClass(activity,
					AllList_ManageActivity.class);
			// userNo is read at tap time, so the next screen receives whatever value the activity
			// holds at that moment.
			intent1.putExtra("uno",
					activity.userNo);
			// Every case passes "02" for dbfl; only TableName differs between positions.
			intent1.putExtra("dbfl", "02");
			intent1.putExtra("TableName", "GGZY_GZZD_JBXX");
			activity.startActivity(intent1);
			break;
		case 1:
			Intent intent2 = new Intent();
			intent2.setClass(activity,
					AllList_ManageActivity.class);
			intent2.putExtra("uno",
					activity.userNo);
			intent2.putExtra("dbfl", "02");
			intent2.putExtra("TableName", "GGZY_BGZL_JBXX");
			activity.startActivity(intent2);
			break;
		case 2:
			Intent intent6 = new Intent();
			intent6.setClass(activity,
					AllList_ManageActivity.class);
			intent6.putExtra("uno",
					activity.userNo);
			intent6.putExtra("dbfl", "02");
			intent6.putExtra("TableName", "GGZY_BSZN_JBXX");
			activity.startActivity(intent6);
			break;
		case 3:
			Intent intent8 = new Intent();
			intent8.setClass(activity,
					AllList_ManageActivity.class);
			intent8.putExtra("uno",
					activity.userNo);
			intent8.putExtra("dbfl", "02");
			intent8.putExtra("TableName", "ZHBG_DZQK_JBXX");
			activity.startActivity(intent8);
			break;
		case 4:
			Intent intent10 = new Intent();
			intent10.setClass(activity,
					AllList_ManageActivity.class);
			intent10.putExtra("uno",
					activity.userNo);
			intent10.putExtra("dbfl", "02");
			intent10.putExtra("TableName", "GGZY_PXZL_JBXX");
			activity.startActivity(intent10);
			break;
		case 5:
			Intent intent11 = new Intent();
			intent11.setClass(activity,
					AllList_ManageActivity.class);
			intent11.putExtra("uno",
					activity.userNo);
			intent11.putExtra("dbfl", "02");
			intent11.putExtra("TableName", "GGZY_PXZL_JBXX");
			activity.startActivity(intent11);
			break;
		}
	}
}
