/*
 * Click handler for MainTopRightDialog that only shows a short toast telling the user to tap
 * outside the window to close it.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.Toast;

class OutsideTouchHintListener2 implements View.OnClickListener {
	final MainTopRightDialog dialog;

	OutsideTouchHintListener2(MainTopRightDialog dialog) {
		this.dialog = dialog;

	}

	public void onClick(View v) {
		Toast.makeText(dialog.getApplicationContext(), "提示：点击窗口外部关闭窗口！",
				Toast.LENGTH_SHORT).show();

	}
}
