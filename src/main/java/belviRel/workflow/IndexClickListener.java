/*
 * Click listener bound to one page index. A click calls the activity's handlePageSelected with
 * that index.
 */
package belviRel.workflow;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
	final ZYDH_FrameActivity activity;
	/**
	 * Fixed at construction, so each listener instance always reports the same page.
	 */
	private int index = 0;

	IndexClickListener(ZYDH_FrameActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	public void onClick(View v) {
		activity.handlePageSelected(index);
	}
}
