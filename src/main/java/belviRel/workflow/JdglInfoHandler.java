/*
 * Dispatches JDGL_InfoActivity messages: 0 logs part of state and refreshes the buttons, 2 starts
 * a new status load, and other codes are ignored.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class JdglInfoHandler extends Handler {
    final JDGL_InfoActivity activity;

    JdglInfoHandler(JDGL_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // substring(2, 3) takes the third character, e.g. "0000" gives "0". state must be
                // non-null and at least three characters long, or this throws.
                Log.i("-----", activity.state.substring(2, 3));
                activity.updateButtons();
                break;

            case 2:

                // 重新加载当前文件的状态
                activity.loadStatusAsync();
                break;
        }
        super.handleMessage(msg);
    }
}
