/*
 * On click, shows a short toast through the dialog's application context, hinting that a tap
 * outside the window closes it.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.Toast;

class OutsideClickHintListener implements View.OnClickListener {
	final EmailMenuDialog dialog;

	OutsideClickHintListener(EmailMenuDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(dialog.getApplicationContext(),
				"提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
	}
}
