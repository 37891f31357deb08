/*
 * Flips the stored autoCheckUpdate setting when tapped, then shows a success toast and closes the
 * settings dialog.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.Toast;

import belviRel.util.SettingsStore;

class AutoUpdateClickListener implements View.OnClickListener
{
	@SuppressWarnings("deprecation")
	@Override
    public void onClick(View view)
    {
        // The new value is the opposite of the dialog's autoUpdateEnabled field, not of a fresh
        // read of the stored setting.
        if(dialog.autoUpdateEnabled)
        {
            SettingsStore.saveBoolean(dialog.getApplicationContext(), "autoCheckUpdate", false);
        } else
        {
            SettingsStore.saveBoolean(dialog.getApplicationContext(), "autoCheckUpdate", true);
        }
        Toast.makeText(dialog.getApplicationContext(), "提示：设置成功！", Toast.LENGTH_SHORT).show();
        dialog.finish();
    }

    AutoUpdateClickListener(SettingDialog settingdialog)
    {
        dialog = settingdialog;
    }

    final SettingDialog dialog;
}
