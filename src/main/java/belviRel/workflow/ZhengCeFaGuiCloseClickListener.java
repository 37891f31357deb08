/*
 * Closes the ZhengCeFaGui_FrameActivity it was built with by calling finish() on every click.
 */
package belviRel.workflow;

import android.view.View;

class ZhengCeFaGuiCloseClickListener implements View.OnClickListener
{
    final ZhengCeFaGui_FrameActivity activity;

    ZhengCeFaGuiCloseClickListener(ZhengCeFaGui_FrameActivity frameActivity)
    {
        activity = frameActivity;
    }

    public void onClick(View view)
    {
        activity.finish();
    }
}
