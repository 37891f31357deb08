package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表单击
 */
class ItemClickListener implements AdapterView.OnItemClickListener{
	final SendResultHandler handler;

	ItemClickListener(SendResultHandler sendResultHandler){
		handler = sendResultHandler;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The pull-down header stands before the first mail.
		handler.activity.openMail(position - 1);		
	}
}
