/*
 * Opens the tapped list row on the XZXX_ManageActivity, reached through the ManageHandler that
 * attached this listener.
 */
package belviRel.xawymoa;

import android.view.View;
import android.widget.AdapterView;

class ManageItemClickListener implements AdapterView.OnItemClickListener {
  
  final ManageHandler handler;
  
  ManageItemClickListener(ManageHandler handler)
  {
	  this.handler= handler;
  }
  
	@Override
	public void onItemClick(AdapterView parent, View v, int id, long arg3) {
		// The third argument carries the row position; position 1 opens item 0.
		handler.activity.openItem(id - 1);
		
	}
}
