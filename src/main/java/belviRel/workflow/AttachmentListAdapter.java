/*
 * Adapts the activity's attachments list to a ListView, one row per entry, where each entry is a
 * string array: element 1 is shown as the row text and element 0 is stored as the row's tag.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class AttachmentListAdapter extends BaseAdapter {
	final AttachmentActivity activity;
	private Context context;

	public AttachmentListAdapter(AttachmentActivity activity,Context context) {// 构造方法
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		return activity.attachments.size();// ListView的条目数
	}

	public Object getItem(int item) {
		return activity.attachments.get(item);// 每个条目的内容
	}

	/**
	 * Every row reports id 0, so callers must use the position rather than the id to tell rows
	 * apart.
	 */
	public long getItemId(int id) {
		return 0;// 每个条目的id
	}

	// 每个条目的视图
	// parent指包含这个ListView的父容器
	// position事当前条目的索引，从0开始
	// convertView是每一个条目的视图
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the inflated layout, so only a fresh row is inflated; both
		// cases then rebind the text and tag below.
		if (convertView == null) {
			// 引入一个xml文件的视图，生成一个view对象。
			convertView = activity.getLayoutInflater().inflate(
					R.layout.attlist_item, null);

		}
		TextView newstitle = (TextView) convertView
				.findViewById(R.id.newscontent);
		newstitle.setText((activity.attachments.get(position))[1]);
		// Element 0 is stored on the TextView tag so a click handler can read it from the view
		// without indexing the list again.
		newstitle.setTag((activity.attachments.get(position))[0]);
		return convertView;
	}
}
