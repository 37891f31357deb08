/*
 * Opens ProgressRecords for the current record, passing the frame's innerCode as the jlnm extra;
 * the frame stays open, so Back returns to it.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class RecordsClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
    	Intent intent = new Intent(frame,ProgressRecords.class);
		intent.putExtra("jlnm", frame.innerCode);
		frame.startActivity(intent);
    }

    RecordsClickListener(ShouwenFrameActivity shouwenframeactivity)
    {
        frame = shouwenframeactivity;
    }

	final ShouwenFrameActivity frame;
}
