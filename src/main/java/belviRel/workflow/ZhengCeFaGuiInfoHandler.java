/*
 * Handles the info activity's messages. Message 0 shows or hides the top menu based on
 * activity.status, message 2 calls startSubmitThread, and every other code is ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

class ZhengCeFaGuiInfoHandler extends Handler
{
    final ZhengCeFaGui_InfoActivity activity;

    ZhengCeFaGuiInfoHandler(ZhengCeFaGui_InfoActivity infoActivity)
    {
        super();
        activity = infoActivity;
    }

    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 0:
            Log.i("moa", activity.status);
            // the third status character decides whether the top menu is shown
            if (activity.status.substring(2, 3).equalsIgnoreCase("1"))
            {
                // For status "0010" the third character is "1", so the menu appears and the
                // operation button opens the document-deal screen. status must have at least three
                // characters, or substring throws.
                activity.findViewById(R.id.layout_topmen).setVisibility(View.VISIBLE);
                activity.operationButton.setOnClickListener(new ZhengCeFaGuiDocDealClickListener(this));
                // Breaking inside the if skips the GONE branch below.
                break;
            }
            // Any other third character, such as the "0" in the fallback "0000", hides the menu.
            activity.findViewById(R.id.layout_topmen).setVisibility(View.GONE);
            break;
        case 2:
            activity.startSubmitThread();
            break;
        default:
            break;
        }
        super.handleMessage(message);
    }
}
