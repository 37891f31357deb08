/*
 * Handles a click on the candidate list by moving that entry to the selected list, then refreshes
 * both list adapters so the two views match the changed lists.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

// 可选项点击添加至已选
class SubmitTwoAddListener implements AdapterView.OnItemClickListener {
	final Submit_Two_Activity activity;

	SubmitTwoAddListener(Submit_Two_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The entry is read and added before it is removed; removing first would shift the list so
		// that get(position) returned the next entry.
		activity.selectedList.add(activity.removedPersons.get(position));
		activity.removedPersons.remove(position);
		activity.sub_adapter.refresh();
		activity.select_adapter.refresh();
	}
}
