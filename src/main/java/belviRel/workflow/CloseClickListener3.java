/*
 * Closes the SearchActivity by finishing it; no search state is reset first.
 */
package belviRel.workflow;

import android.view.View;

class CloseClickListener3 implements View.OnClickListener
{
    public void onClick(View view)
    {
    	activity.finish();
    }
    CloseClickListener3(SearchActivity searchactivity)
    {
    	activity = searchactivity;
    }

	final SearchActivity activity;
}
