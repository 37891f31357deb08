/*
 * Opens the tapped list row through the activity held by a ListMessageHandler.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener
{

	ListItemClickListener(ListMessageHandler activity)
	{
		this.activity = activity;
	}

	final ListMessageHandler activity;

	public void onItemClick(AdapterView<?> adapterView, View paramView,
			int position, long id)
	{
		// The index is shifted down by one: position 1 opens item 0, and position 0 would pass -1.
		this.activity.activity.openItem(position - 1);
	}
}
