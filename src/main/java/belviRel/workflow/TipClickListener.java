/*
 * Shows a toast telling the user to tap outside the window to close it; the settings dialog stays
 * open.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.Toast;

class TipClickListener implements View.OnClickListener
{
	@Override
    public void onClick(View view)
    {
        Toast.makeText(dialog.getApplicationContext(), "提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
    }

    TipClickListener(SettingDialog settingdialog)
    {
        dialog = settingdialog;
    }

	final SettingDialog dialog;
}
