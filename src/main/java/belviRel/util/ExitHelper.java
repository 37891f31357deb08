/*
 * Marks a press by setting flag to true, then posts a ResetPullRunnable holding this helper to run
 * after 2000 ms.
 */
package belviRel.util;

import android.os.Handler;

public class ExitHelper {
    boolean flag = false;

    public boolean isDoublePress() {
        return flag;
    }

    public void recordPress() {
        flag = true;
        new Handler().postDelayed(new ResetPullRunnable(this), 2000);
    }
}
