/*
 * Shows a ProgressRecords screen's rows in a list view, one five-string row per item. It reads the
 * shared records.records list on every call, so calling refresh() after that list changes redraws
 * it. Views come from the records object's inflater and are reused when recycled.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 流程进度记录、适配器
 */
class ProgressRecordsAdapter extends BaseAdapter {
	final ProgressRecords records;
	private Context context;
	public ProgressRecordsAdapter(ProgressRecords records, Context context) {
		this.records = records;
		this.context = context;
	}
	public void refresh() {
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids don't tell rows apart.
		return 0;
	}

	/**
	 * Cells 1 and 2 fill the number and name. Cell 3 (YCLYH) fills the done field and cell 4
	 * (WCLYH) the to-do field.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View currentView = convertView;
		// A null convertView means there is no view to recycle, so a new row is inflated without a
		// parent.
		if (convertView == null) {
			currentView = records.getLayoutInflater().inflate(
					R.layout.list_item_1line_progress_records, null);
		}
		// A position at or past the list size leaves the view's text as it was and shows a short
		// toast instead. For example, with 3 rows, position 3 takes this path. Index 0 of a row is
		// never shown.
		if (records.records.size() > position) {
			// 待查补正号
			((TextView) currentView.findViewById(R.id.progress_no))
					.setText(records.records.get(position)[1]);
			// 环节名称
			((TextView) currentView.findViewById(R.id.progress_name))
					.setText(records.records.get(position)[2]);
			// 已处理人
			((TextView) currentView.findViewById(R.id.progress_did))
					.setText(records.records.get(position)[3]);
			// 未处理人
			((TextView) currentView.findViewById(R.id.progress_todo))
					.setText(records.records.get(position)[4]);
		} else {
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}
		return currentView;
	}
}
