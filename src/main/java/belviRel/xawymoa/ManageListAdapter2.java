package belviRel.xawymoa;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import belviRel.workflow.R;

class ManageListAdapter2 extends BaseAdapter {

	final XZXX_ManageActivity activity;

	// Define context in order to access Service and Resources
	private Context context;

	// Constructor to take in reference to a calling Activity 
	public ManageListAdapter2(XZXX_ManageActivity activity, Context c) {
		this.activity = activity;
		context = c;
	}

	// Call method when list data have been updated to update the view
	public void refresh() {
		notifyDataSetChanged();
	}

	// Return size of underlying data set
	public int getCount() {
		return activity.items.size();
	}

	// Return the underlying data 对应int类型的i
	public Object getItem(int i) {
		return activity.items.get(i);
	}

	// Return the underlying data ID 对应int类型的i
	public long getItemId(int i) {
		return 0;
	}

	// Return the View item for the given position
	public View getView(int position, View view, ViewGroup parent) {
		// If no view then time to inflate one
		if (view == null) {
			LayoutInflater inflater = activity.getLayoutInflater();
			view = inflater.inflate(R.layout.list_item_2line, null);
		}
		// Update view with reference to data
		if(activity.items.size()>position){
			// 将标题值加载到属性
			((TextView) view.findViewById(R.id.newscontent)).setText(activity.items
					.get(position)[1]);	
			// 全部信息时显示HJMC
			TextView hjmc = (TextView) view.findViewById(R.id.HJMC);
			String mc=activity.items.get(position)[3];
			if("all".equals(activity.tableName))
				hjmc.setText("["+mc+"]");
			else
				hjmc.setText("");
			TextView brief = (TextView) view.findViewById(R.id.DJSJ);
			//截取日期部分
			String sj = activity.items.get(position)[2];
			brief.setText(sj.indexOf(" ")<0?sj:sj.substring(0,sj.indexOf(" ")));
		}else{
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}
		// Return the View
		return view;
	}

}
