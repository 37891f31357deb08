/*
 * Maps message codes to activity calls, run on the thread whose looper this handler was created
 * on.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class HtspHandler extends Handler {
    final HTSP_Activity activity;

    HtspHandler(HTSP_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 0: status loaded, 2: status updated
        switch (msg.what) {
            case 0:
                this.activity.showOperationMenu();
                break;
            case 2:
                this.activity.loadHistory();
                break;
        }
        // Other what values are ignored apart from this base call, which runs for every message.
        super.handleMessage(msg);
    }
}
