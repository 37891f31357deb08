/*
 * Opens the guanyu activity from the settings dialog, then finishes the dialog so Back from that
 * screen does not return to it.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener
{
    public void onClick(View view)
    {
    	Intent intent = new Intent();
		intent.setClass(dialog, guanyu.class);
		dialog.startActivity(intent);
		dialog.finish();
    }

    AboutClickListener(SettingDialog settingdialog)
    {
        dialog = settingdialog;
    }

	final SettingDialog dialog;
}
