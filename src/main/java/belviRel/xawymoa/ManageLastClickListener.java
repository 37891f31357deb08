/*
 * Jumps the XZXX_ManageActivity list to its last page by setting currentPage to totalPages. It
 * then shows a cancelable progress dialog and calls refresh(), discarding any exception refresh()
 * throws.
 */
package belviRel.xawymoa;

import android.app.ProgressDialog;
import android.view.View;

//—— 最后一条按钮
class ManageLastClickListener implements View.OnClickListener
{
	final XZXX_ManageActivity activity;
	
	ManageLastClickListener(XZXX_ManageActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		
		activity.currentPage = activity.totalPages;
		
		activity.progressDialog = ProgressDialog.show(activity,"请稍候","正在刷新...", true,true);
	     try {
				activity.refresh();
				} catch (Exception error){
				}

	}
}
