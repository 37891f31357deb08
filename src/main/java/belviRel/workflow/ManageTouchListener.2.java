package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards touch events to the touch view.
 */
class ManageTouchListener implements View.OnTouchListener {
    final AllList_ManageActivity activity;

    ManageTouchListener(AllList_ManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.touchView.onTouchEvent(event);
    }
}
