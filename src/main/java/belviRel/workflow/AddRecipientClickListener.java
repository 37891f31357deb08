/*
 * Moves a tapped row from removedList into selectedList and redraws both recipient adapters so the
 * two lists stay in step.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

/*
 * 未选监听
 */
class AddRecipientClickListener implements AdapterView.OnItemClickListener{
	
	final Email_Submit_Activity activity;
	
	AddRecipientClickListener(Email_Submit_Activity activity){
		this.activity = activity;
	}
	
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long id) {  
		// 将该人加入已选列表，从未选人员列表中删除  
		activity.selectedList.add(activity.removedList.get(position));
		// The row is read and added before it is removed, because removing first would shift the
		// later rows down and move the wrong person.
		activity.removedList.remove(position);
	    activity.subPersonAdapter.refresh();
	    activity.selectPersonAdapter.refresh();
	}
}
