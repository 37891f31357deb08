/*
 * Restarts the XZXX_ManageActivity list from scratch under a progress dialog. It resets the count
 * to 0 and paging to page 1 of 1, empties the shown rows and calls fetchData().
 */
package belviRel.xawymoa;

import android.app.ProgressDialog;
import android.view.View;

class ManageRefreshClickListener implements View.OnClickListener 
    {
			  final XZXX_ManageActivity activity;
	  
			  ManageRefreshClickListener(XZXX_ManageActivity activity)
			  {
				  this.activity  = activity;
			  }
	  
		    @Override
			public void onClick(View v) {
		        activity.progressDialog = ProgressDialog.show(activity, "请稍候",
      			  "正在刷新...", true,true);
		        activity.selectedIndex = 0;
      			activity.currentPage = 1;	
      			activity.totalPages  = 1;
      			
      			activity.items.clear();
      			// Refreshing the adapter right after clear() shows an empty list while the new
      			// data loads.
      			activity.listAdapter.refresh();
				activity.fetchData();
				
			}
	    };
