/*
 * Moves a tapped row from selectedList back into removedList and refreshes both recipient
 * adapters, the reverse of AddRecipientClickListener.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

/*
 * 已选监听
 */
class RemoveRecipientClickListener implements
		AdapterView.OnItemClickListener {
	
	final Email_Submit_Activity activity;
	
	RemoveRecipientClickListener(Email_Submit_Activity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long id) {
		// 将该人加入未选列表，从已选人员列表中删除  
		activity.removedList.add(activity.selectedList.get(position));
		// The row is copied before it is removed, because reversing the two steps would move the
		// row after it.
		activity.selectedList.remove(position);
		activity.subPersonAdapter.refresh();
		activity.selectPersonAdapter.refresh();
	}

}
