/*
 * Shows the activity's attachments list in a ListView, reading that list on every call, so the
 * count and the rows follow whatever the loader has added. Each entry is a String pair: index 1 is
 * the text shown and index 0 is kept as the text view's tag.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class AttachmentAdapter extends BaseAdapter {
	final Email_AttachmentActivity activity;
	private Context context;

	public AttachmentAdapter(Email_AttachmentActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public int getCount() {
		return this.activity.attachments.size();
	}

	public Object getItem(int arg0) {
		return this.activity.attachments.get(arg0);
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Recycled rows are reused, and a fresh layout is inflated only when convertView is null.
		if (null == view) {
			view = this.activity.getLayoutInflater().inflate(
					R.layout.attlist_item, null);
		}
		TextView comment = (TextView) view.findViewById(R.id.newscontent);
		comment.setText(this.activity.attachments.get(position)[1]);
		comment.setTag(this.activity.attachments.get(position)[0]);
		return view;
	}
}
