/*
 * Sends what 0 to updateButtons and what 2 to reloadLocal on the HYS_InfoActivity. Other codes
 * fall through to the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class SInfoHandler extends Handler {
    final HYS_InfoActivity activity;

    SInfoHandler(HYS_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:{
                activity.updateButtons();
                break;
            }
            case 2: {
                activity.reloadLocal();
                break;
            }
        }
        super.handleMessage(msg);
    }
}
