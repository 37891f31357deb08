/*
 * After a two-second pause, advances the activity's pageNo by one and sends message 1 to the
 * activity's handler, with the new page number as obj.
 */
package belviRel.workflow;

import android.os.Message;

class PageIncrementTask implements Runnable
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
		    // An interrupt only ends the wait early; the page still advances.
		    interruptedexception.printStackTrace();
		}
		activity.pageNo = activity.pageNo + 1;
		Message message = activity.handler.obtainMessage(1);
		message.obj = Integer.valueOf(activity.pageNo);
		message.sendToTarget();
    }
    PageIncrementTask(SearchActivity searchactivity)
    {
    	activity = searchactivity;
    }

	final SearchActivity activity;
}
