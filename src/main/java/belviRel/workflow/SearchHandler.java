/*
 * Applies search messages on the handler's thread. Message 0 appends searchResults to items and
 * ends the list's loading state; message 1 recomputes pageStep and searches again.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

class SearchHandler extends Handler
{
    SearchHandler(SearchActivity searchactivity)
    {
	activity = searchactivity;
    }

    public void handleMessage(Message message)
    {
    	switch(message.what) {
    	case 0:
    	    activity.items.addAll(activity.searchResults);
    	    activity.adapter.notifyDataSetChanged();
    	    activity.pullDownView.loadComplete();
    	    break;
    	case 1:
    	    // pageStep is pageOffset divided by pageSize, rounded up: 25 and 10 give 3, and 20 and
    	    // 10 give 2. pageSize must not be 0.
    	    if((activity.pageOffset%activity.pageSize) == 0)
    		activity.pageStep = activity.pageOffset/activity.pageSize;
    	    else    
    		activity.pageStep = activity.pageOffset/activity.pageSize + 1;
    	    activity.search();
    	    break;
    	}
		
    	super.handleMessage(message);
    }

    final SearchActivity activity;
}
