/*
 * Closes the ShouwenFrameActivity when its back control is tapped.
 */
package belviRel.workflow;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
    	frame.finish();
    }

    BackClickListener(ShouwenFrameActivity shouwenframeactivity)
    {
        frame = shouwenframeactivity;
    }

	final ShouwenFrameActivity frame;
}
