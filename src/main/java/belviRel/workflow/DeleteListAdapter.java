/*
 * Adapter over the shared selectedList that shows element 1 of each String array as the name; the
 * recipient click listeners change the list and then call refresh.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

// 列表适配器  
class DeleteListAdapter extends BaseAdapter {
	
	final Email_Submit_Activity activity;
	
	private Context context;

	public DeleteListAdapter(Email_Submit_Activity activity, Context context) {
		super();
		this.activity = activity;
		this.context = context;
	}
	
	// 列表刷新方法  
	public void refresh() {
		// ListView requires a notify after every change to the backing list, so this must follow
		// each edit to selectedList, on the UI thread.
		notifyDataSetChanged();
	}  
	
	@Override
	public int getCount() {
		return activity.selectedList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.selectedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so the list has no stable ids.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = activity.getLayoutInflater().inflate(R.layout.list_item_1line_1obj_fordelete, null);
		}
		// A position past the end, which occurs if the list shrank before the view redrew, shows a
		// toast and leaves the reused view with its old text.
		if(activity.selectedList.size() > position){
			((TextView)convertView.findViewById(R.id.person_name)).setText(activity.selectedList.get(position)[1]);
		}else{
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}
		return convertView;
	}
}
