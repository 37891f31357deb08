/*
 * Binds the activity's items list of String arrays to a ListView of two-line rows. The adapter
 * keeps no copy of the list: count and rows read activity.items directly, so refresh() must be
 * called after that list changes. Each row shows element 1 as its content. Element 3 appears in
 * brackets only when tableName is "all". Element 2 is shown up to its first space.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

class AllListAdapter extends BaseAdapter {

	private Context context;
	final AllList_ManageActivity activity;

	public AllListAdapter(AllList_ManageActivity allList_ManageActivity,
			Context paramContext) {
		this.activity=allList_ManageActivity;
		this.context = paramContext;
	}

	public void refresh() {
		notifyDataSetChanged(); // 通知ListView进行更新
	}
	@Override
	public int getCount() {
		return activity.items.size();
	}

	@Override
	public Object getItem(int i) {
		return activity.items.get(i);
	}

	@Override
	public long getItemId(int i) {

		// Every row reports id 0, so row ids cannot be used to tell items apart.
		return 0;
	}

	@Override
	public View getView(int i, View conView, ViewGroup viewGroup) {
		if (conView == null)
			conView = this.activity.getLayoutInflater().inflate(R.layout.list_item_2line,
					null);
		// The list may have shrunk after the ListView read getCount; the row is then returned
		// without being bound and a toast warns of operating too often.
		if (activity.items.size() > i) {
			TextView textView1 = (TextView) conView
					.findViewById(R.id.newscontent);
			textView1.setText(this.activity.items.get(i)[1]);

			TextView textView2 = (TextView) conView.findViewById(R.id.HJMC);
			String tabletext = this.activity.items.get(i)[3];
			if ("all".equals(this.activity.tableName)) {
				textView2.setText("[" + tabletext + "]");
			} else {
				textView2.setText("");
			}
			TextView textView3 = (TextView) conView.findViewById(R.id.DJSJ);
			String str = this.activity.items.get(i)[2];
			// Keeps only the text before the first space, so "AB CD" shows "AB"; a value with no
			// space (j = -1) is shown whole.
			int j = str.indexOf(" ");
			textView3.setText(j < 0 ? str : str.substring(0, j));
		} else {
			Toast.makeText(this.context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}

		return conView;
	}
}
