/*
 * Flips the stored autologin setting when tapped, then shows a success toast and closes the
 * settings dialog.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.Toast;

import belviRel.util.SettingsStore;

class AutoLoginClickListener implements View.OnClickListener
{
	@SuppressWarnings("deprecation")
	@Override
    public void onClick(View view)
    {
		// The new value is the opposite of the dialog's autoLoginEnabled field, not of a fresh
		// read of the stored setting.
		if(dialog.autoLoginEnabled)
		{
		    SettingsStore.saveBoolean(dialog.getApplicationContext(), "autologin", false);
		} else
		{
		    SettingsStore.saveBoolean(dialog.getApplicationContext(), "autologin", true);
		}
		Toast.makeText(dialog.getApplicationContext(), "提示：设置成功！", Toast.LENGTH_SHORT).show();
		dialog.finish();
    }

    AutoLoginClickListener(SettingDialog settingdialog)
    {
        dialog = settingdialog;
    }

	final SettingDialog dialog;
}
