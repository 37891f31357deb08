/*
 * Stores the tapped row in selectedIndex before calling onAttachmentSelected, so a later what 3 in
 * AttachmentHandler opens the file of that same row.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

class AttachmentItemClickListener implements AdapterView.OnItemClickListener {
	final AttachmentHandler handler;

	AttachmentItemClickListener(AttachmentHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		handler.activity.selectedIndex = position;
		handler.activity.onAttachmentSelected(handler.activity, position);
	}
}
