/*
 * The default TouchInterceptor that every ScrollOverListView constructor installs. Each callback
 * returns false, so no event is consumed and the list's own pull-to-refresh and scrolling always
 * run.
 */
package belviRel.util;

import android.view.MotionEvent;

class NoOpTouchInterceptor implements TouchInterceptor {
    final ScrollOverListView listView;

    NoOpTouchInterceptor(ScrollOverListView prmScrollOverListView) {
        this.listView = prmScrollOverListView;
    }

    @Override
    public boolean onTouchMove(MotionEvent ev, int deltaY) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchDown(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onBottomOverscroll(int y) {
        return false;
    }
}
