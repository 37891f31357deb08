/*
 * Starts a version check through an UpdateManager built on the settings dialog; the dialog itself
 * stays open.
 */
package belviRel.workflow;

import android.view.View;

import belviRel.update.UpdateManager;

class CheckUpdateClickListener implements View.OnClickListener
{
	@Override
    public void onClick(View view)
    {
        (new UpdateManager(dialog)).checkVersion(false);
    }

    CheckUpdateClickListener(SettingDialog settingdialog)
    {
        dialog = settingdialog;
    }

	final SettingDialog dialog;
}
