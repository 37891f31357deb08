/*
 * Handles a click on the selected list by returning that entry to the candidate list, then
 * refreshes both adapters.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

// 已选项点击删除到可选
class SubmitTwoRemoveListener implements AdapterView.OnItemClickListener {
	final Submit_Two_Activity activity;

	SubmitTwoRemoveListener(Submit_Two_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// As in the add listener, the entry is read and added before it is removed, so the index
		// still points at the clicked entry.
		activity.removedPersons.add(activity.selectedList.get(position));
		activity.selectedList.remove(position);
		activity.sub_adapter.refresh();
		activity.select_adapter.refresh();
	}
}
