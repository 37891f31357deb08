package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

class TodoListAdapter extends BaseAdapter {
	final TodoList_ManageActivity _this;
	private Context context;

	public TodoListAdapter(TodoList_ManageActivity _this, Context _context) {
		this._this = _this;
		this.context = _context;
	}
	
	@Override
	public int getCount() {
		return _this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return _this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = _this.getLayoutInflater().inflate(R.layout.list_item_2line, null);

		}
		// If items has shrunk below this position, the view is returned unfilled and a short toast
		// is shown instead of reading past the list.
		if (_this.items.size() > position) {
			TextView title = (TextView) convertView.findViewById(R.id.newscontent);

			String _title = _this.items.get(position)[1];
			title.setText(_title);
			TextView working = (TextView) convertView.findViewById(R.id.HJMC);
			String _working = _this.items.get(position)[7];
			working.setText("[" + _working + "]");

			TextView receiver = (TextView) convertView.findViewById(R.id.DJSJ);
			String _receiver = _this.items.get(position)[2];
			// Keeps the text before the first space, so "A B" shows "A". A value without a space
			// is shown whole.
			receiver.setText(_receiver.indexOf(" ") < 0 ? _receiver : _receiver.substring(0, _receiver.indexOf(" ")));

			// Both branches set a color because a recycled view still carries the color set for an
			// earlier row.
			if (_working.equals("待查阅") || _working.equals("待处理"))
			{
				working.setTextColor( _this.getResources().getColor(R.color.red));
				receiver.setTextColor( _this.getResources().getColor(R.color.red));
			}
			else
			{
				working.setTextColor( _this.getResources().getColor(R.color.text));
				receiver.setTextColor( _this.getResources().getColor(R.color.text));
			}

		} else {
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}

		return convertView;
	}
}
