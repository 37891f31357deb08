/*
 * Runs a pull-down refresh after a two-second pause. It ends the pull animation, resets paging to
 * page one, empties both lists and searches again.
 */
package belviRel.workflow;

class RefreshTask implements Runnable
{
	@Override
	public void run()
    {
    	try
		{
		    Thread.sleep(2000L);
		}
		catch(InterruptedException interruptedexception)
		{
		    interruptedexception.printStackTrace();
		}
		activity.pullDownView.refreshComplete();
    	activity.pageOffset = 0;
		activity.pageNo = 1;
		activity.pageStep = 1;
    	// items backs the adapter, so it is cleared and the adapter notified on the UI thread.
    	activity.runOnUiThread(() -> { activity.items.clear(); activity.adapter.notifyDataSetChanged(); });
    	activity.searchResults.clear();
		activity.search();
    }
    RefreshTask(SearchActivity searchactivity)
    {
    	activity = searchactivity;
    }

	final SearchActivity activity;
}
