/*
 * List adapter that draws the rows of a TableAllList_ManageActivity by reading the activity's rows
 * list directly, so its count and content follow that list with each notify. Each row is a String
 * array: slot 1 becomes the title, slot 3 a bracketed step and slot 2 a date cut at its first
 * space.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

class TableAllListAdapter extends BaseAdapter {
	final TableAllList_ManageActivity _this;
	private Context context;

	public TableAllListAdapter(TableAllList_ManageActivity _this, Context _context) {
		this._this = _this;
		this.context = _context;
	}

	public void refresh() {
		TableAllListAdapter.this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return _this.rows.size();
	}

	@Override
	public Object getItem(int position) {
		return _this.rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = _this.getLayoutInflater().inflate(
					R.layout.list_item_2line, null);

		}
		// If rows has shrunk below this position, the view is returned unfilled and a short toast
		// is shown instead of reading past the list.
		if (_this.rows.size() > position) {
			TextView title = (TextView) convertView
					.findViewById(R.id.newscontent);

			String _title = _this.rows.get(position)[1];

			title.setText(_title);

			TextView step = (TextView) convertView.findViewById(R.id.HJMC);
			String _step = _this.rows.get(position)[3];

			// The bracketed step shows only when tableName is "all". Rows built by
			// TableAllListFetchThread leave slot 3 empty, so those show "[]".
			if ("all".equals(_this.tableName))
				step.setText("[" + _step + "]");
			else
				step.setText("");

			TextView date = (TextView) convertView.findViewById(R.id.DJSJ);

			String _date = _this.rows.get(position)[2];
			// Keeps only the text before the first space, so "A B" shows "A". A value with no
			// space is shown whole.
			date.setText(_date.indexOf(" ") < 0 ? _date : _date.substring(0, _date.indexOf(" ")));

		} else {
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}

		return convertView;
	}
}
