/*
 * Sends what 0, posted after a status fetch, to updateButtons, and what 2, posted after a status
 * update, to reloadLocal. Both run on this handler's looper.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class GlInfoHandler extends Handler {
    final HYGL_InfoActivity activity;

    GlInfoHandler(HYGL_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:{
                // Logs the third character of status, for example "0" for "0000"; a status shorter
                // than three characters would throw here.
                Log.i("-----", activity.status.substring(2, 3));
                activity.updateButtons();
                break;
            }
            case 2:{
                activity.reloadLocal();
                break;
            }
        }
        super.handleMessage(msg);
    }
}
