/*
 * Restarts the search from page one. It shows a cancelable progress dialog, resets paging, empties
 * both result lists and calls search.
 */
package belviRel.workflow;

import android.app.ProgressDialog;
import android.view.View;

class RefreshClickListener4 implements View.OnClickListener
{
    public void onClick(View view)
    {
    	activity.progressDialog = ProgressDialog.show(activity,"请稍候","正在刷新...",true,true);
    	activity.pageOffset = 0;
		activity.pageNo = 1;
		activity.pageStep = 1;
    	// Both lists are cleared first, so the next results replace the old rows instead of being
    	// appended to them.
    	activity.items.clear();
    	activity.searchResults.clear();
		activity.search();
    }
    RefreshClickListener4(SearchActivity searchactivity)
    {
    	activity = searchactivity;
    }

	final SearchActivity activity;
}
