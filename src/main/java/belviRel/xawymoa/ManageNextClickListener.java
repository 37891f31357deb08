/*
 * Advances the XZXX_ManageActivity list by one page under a progress dialog, or shows a toast and
 * stays put when already on the last page.
 */
package belviRel.xawymoa;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

class ManageNextClickListener implements View.OnClickListener {

	final XZXX_ManageActivity activity;

	ManageNextClickListener(XZXX_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.currentPage++;

		// With totalPages 3 and currentPage 3, the increment gives 4, which is clamped back to 3;
		// no dialog is shown and no refresh runs.
		if (activity.currentPage > activity.totalPages) {

			activity.currentPage = activity.totalPages;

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
