/*
 * Opens the Exit activity from the settings dialog and finishes the dialog, so Back from Exit does
 * not return to it.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ExitClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
    	Intent intent = new Intent();
		intent.setClass(dialog, Exit.class);
		dialog.startActivity(intent);
		dialog.finish();
    }

    ExitClickListener(SettingDialog settingdialog)
    {
        dialog = settingdialog;
    }

	final SettingDialog dialog;
}
