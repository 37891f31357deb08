/*
 * On click shows a short toast, built with the application context, telling the user to tap
 * outside the window to close it.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.Toast;

class ProgressRecordsTipListener implements View.OnClickListener {
	final ProgressRecords activity;

	ProgressRecordsTipListener(ProgressRecords paramProgressRecords) {
		this.activity = paramProgressRecords;
	}

	public void onClick(View paramView) {
		Toast.makeText(this.activity.getApplicationContext(),
				"提示：点击窗口外部关闭窗口！", Toast.LENGTH_SHORT).show();
	}
}
