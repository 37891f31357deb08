/*
 * Moves the XZXX_ManageActivity list back one page under a progress dialog, or shows a toast and
 * stays on page 1 when already there.
 */
package belviRel.xawymoa;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class ManagePrevClickListener implements View.OnClickListener {

	final XZXX_ManageActivity activity;

	ManagePrevClickListener(XZXX_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.currentPage--;

		// From page 1 the decrement gives 0, which is reset to 1; no dialog is shown and no
		// refresh runs.
		if (activity.currentPage < 1) {

			activity.currentPage = 1;

			Toast.makeText(activity.context,
					"已经是最后一条记录了！", Toast.LENGTH_SHORT).show();

			return;
		} else {

			activity.progressDialog = ProgressDialog.show(activity, "请稍候",
					"正在刷新...", true, true);

			try {
				activity.refresh();
			} catch (Exception e) {
			}
		}

	}
}
