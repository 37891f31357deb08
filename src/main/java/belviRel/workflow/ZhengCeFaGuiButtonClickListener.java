/*
 * Forwards each click to the frame activity's handlePageSelected with the index fixed at
 * construction, so each listener instance stands for one page index.
 */
package belviRel.workflow;

import android.view.View;

public class ZhengCeFaGuiButtonClickListener implements View.OnClickListener
{
    /**
     * Set once by the constructor, so the initial 0 is always overwritten.
     */
    private int buttonIndex=0;
    final ZhengCeFaGui_FrameActivity activity;

    public ZhengCeFaGuiButtonClickListener(ZhengCeFaGui_FrameActivity frameActivity, int index)
    {
        activity = frameActivity;
        buttonIndex = index;
    }

    public void onClick(View view)
    {
        activity.handlePageSelected(this.buttonIndex);
    }
}
