/*
 * Click handler that closes the XFGLFrameActivity it was built with and returns to the previous
 * screen.
 */
package belviRel.workflow;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final XFGLFrameActivity activity;
	
	/**
	 * 关闭并返回Activity
	 */
	FinishClickListener2(XFGLFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();//关闭当前Activity
	}
}
