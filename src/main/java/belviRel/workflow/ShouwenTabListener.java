/*
 * Binds one tab to a fixed page index and forwards each click to
 * ShouwenFrameActivity.handlePageSelected with that index.
 */
package belviRel.workflow;

import android.view.View;

public class ShouwenTabListener implements View.OnClickListener {
	final ShouwenFrameActivity thisActivity;
	private int position = 0;

	public ShouwenTabListener(ShouwenFrameActivity activity, int position) {
		super();
		this.thisActivity = activity;
		this.position = position;
	}

	public void onClick(View v) {
		thisActivity.handlePageSelected(position);
	}
}
