/*
 * Deletes the moa folder under external storage through FileUtil.deleteDir, then shows a success
 * toast and closes the settings dialog.
 */
package belviRel.workflow;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import belviRel.util.FileUtil;

class ClearCacheClickListener implements View.OnClickListener
{
	@Override
    public void onClick(View view)
    {
        FileUtil.deleteDir(new File((new StringBuilder()).append(Environment.getExternalStorageDirectory()).append("/moa").toString()));
        // The toast is shown as soon as deleteDir returns, with no check of what it removed.
        Toast.makeText(dialog.getApplicationContext(), "提示：清理成功！", Toast.LENGTH_SHORT).show();
        dialog.finish();
    }

    ClearCacheClickListener(SettingDialog settingdialog)
    {
        dialog = settingdialog;
    }

	final SettingDialog dialog;
}
