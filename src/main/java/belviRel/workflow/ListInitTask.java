package belviRel.workflow;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that forwards touch events to the gesture detector.
 */
class ListInitTask implements View.OnTouchListener {
    final AllList_ManageActivity activity;

    ListInitTask(AllList_ManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.gestureDetector.onTouchEvent(event);
    }
}
