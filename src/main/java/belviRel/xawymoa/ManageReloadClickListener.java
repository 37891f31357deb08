/*
 * Reloads the first page of the XZXX_ManageActivity list under a progress dialog, keeping
 * totalPages and selectedIndex as they are and swallowing exceptions from refresh().
 */
package belviRel.xawymoa;

import android.app.ProgressDialog;
import android.view.View;

class ManageReloadClickListener implements View.OnClickListener {

  final XZXX_ManageActivity activity;
  
  ManageReloadClickListener(XZXX_ManageActivity activity)
  {
	  this.activity  = activity;
  }
  
	@Override
	public void onClick(View v) {

		activity.currentPage = 1;
		
		
		activity.progressDialog = ProgressDialog.show(activity, "请稍候",
				"正在刷新...", true, true);

		try {
			activity.refresh();
		} catch (Exception e) {
		}

	}

}
