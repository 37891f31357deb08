/*
 * Resets the list screen to page 1 and reloads it behind a progress dialog.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Toast;

// "刷新"按钮监听接口  
class RefreshClickListener2 implements View.OnClickListener {
	
	final AllList_ManageActivity activity;
	
	RefreshClickListener2(AllList_ManageActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) { 
		activity.page = 1;
		activity.progressDialog = ProgressDialog.show(activity,
				"请稍候", "正在刷新...", true, true);
		try {
			activity.loadList();
		} catch (Exception e) {
			// Only the failure path closes the dialog here; after a successful loadList it is left
			// open.
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "刷新失败", Toast.LENGTH_SHORT).show();
		} 
	}
}
