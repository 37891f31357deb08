/*
 * Handles a tap on an attachment row by passing the tapped position to the activity held by the
 * AttachmentHandler2.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.AdapterView;

class AttachmentItemClickListener2 implements AdapterView.OnItemClickListener
{
	@Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
		// Set before OpenFiles runs, so selectedIndex already holds the tapped position during
		// that call.
		holder.activity.selectedIndex=i;
    	holder.activity.OpenFiles(i);
    }
    AttachmentItemClickListener2(AttachmentHandler2 attachmenthandler)
    {
        holder = attachmenthandler;
    }

	final AttachmentHandler2 holder;
}
