/*
 * Click listener that closes the given ZYDH_FrameActivity by calling finish.
 */
package belviRel.workflow;

import android.view.View;

class FinishListener implements View.OnClickListener {
	final ZYDH_FrameActivity activity;

	FinishListener(ZYDH_FrameActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
