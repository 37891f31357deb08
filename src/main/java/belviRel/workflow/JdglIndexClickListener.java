/*
 * Forwards each click to JDGLFrameActivity.handlePageSelected with the index fixed at
 * construction, so several views can share one page-selection method.
 */
package belviRel.workflow;

import android.view.View;

public class JdglIndexClickListener implements android.view.View.OnClickListener {
	final JDGLFrameActivity activity;
	private int index = 0;

	public JdglIndexClickListener(JDGLFrameActivity activity, int i) {
		this.activity = activity;
		index = i;
		
	}
	@Override
    public void onClick(View v) {
        activity.handlePageSelected(index);
    }
}
