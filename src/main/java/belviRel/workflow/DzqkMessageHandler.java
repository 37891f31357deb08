/*
 * Dispatches status messages for DZQK_InfoActivity on the handler's thread. Code 0, sent by the
 * status fetch, calls updateButtons; code 2, sent by the status update, calls refreshStatus. Other
 * codes go only to the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class DzqkMessageHandler extends Handler {
    final DZQK_InfoActivity activity;

    DzqkMessageHandler(DZQK_InfoActivity activity) { this.activity = activity;}

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what)
        {
            case 0:
                //当前状态处理完成
                activity.updateButtons();
                break;
            case 2:
                //更新状态后重新取状态
                activity.refreshStatus();
                break;
        };
        super.handleMessage(msg);
    }
}
