/*
 * Backs the selected list with the activity's selectedList, one row per chosen entry, showing
 * element 1 of each string array with a delete-style row layout.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

class SubmitTwoSelectedAdapter extends BaseAdapter {
	final Submit_Two_Activity activity;
	private Context context;
	public SubmitTwoSelectedAdapter(Submit_Two_Activity activity,Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * 刷新选人视图
	 */
	public void refresh() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count comes straight from the shared list, so refresh must follow every change a
		// listener makes to it.
		return activity.selectedList.size();
	}

	@Override
	public Object getItem(int item) {
		return activity.selectedList.get(item);
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.list_item_1line_1obj_fordelete, null);
		}

		// The size check covers a position that no longer exists after a fast removal; that row
		// keeps its old content and a toast is shown.
		if (activity.selectedList.size() > position) {
			TextView tvUserName = (TextView) convertView
					.findViewById(R.id.person_name);
			tvUserName.setText(activity.selectedList.get(position)[1]);
		} else {
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}
		
		return convertView;
	}

}
