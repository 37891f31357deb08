/*
 * Background thread that checks for a new version when the "autoCheckUpdate" setting, which
 * defaults to true, is on. It prepares a Looper before the check and enters Looper.loop
 * afterwards. When the setting is off, it returns without looping.
 */
package belviRel.workflow;

import android.os.Looper;
import android.util.Log;

import belviRel.update.UpdateManager;
import belviRel.util.SettingsStore;

class UpdateCheckThread extends Thread {
    final Func_selector selector;

    UpdateCheckThread(Func_selector func_selector) {
        super();
        this.selector = func_selector;
    }

    @Override
    public void run()
    {
        Looper.prepare();
        if(SettingsStore.loadBoolean(selector.getApplicationContext(), "autoCheckUpdate", true))
        {
            UpdateManager updatemanager = new UpdateManager(selector);
            updatemanager.checkVersion(true);
        } else
        {
            Log.i("moa", "---------autoCheckUpdate is false-----");
            return;
        }
        Looper.loop();
    }
}
