/*
 * Closes the JDGLFrameActivity it was built with, by calling finish() on it when its view is
 * clicked.
 */
package belviRel.workflow;

import android.view.View;

class JdglCloseClickListener implements android.view.View.OnClickListener {
    final JDGLFrameActivity activity;

    JdglCloseClickListener(JDGLFrameActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
