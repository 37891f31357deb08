/*
 * Hooks that ScrollOverListView offers touch events to. Returning true consumes the event and
 * skips the list's own ListView scrolling for it.
 */
package belviRel.util;

import android.view.MotionEvent;

/**
 * 处理ScrollOverListView的touch事件.
 */
public interface TouchInterceptor {

	/**
	 * 拦截Move事件
	 */
	public boolean onTouchMove(MotionEvent ev, int deltaY);

	/**
	 * 拦截Up事件
	 */
	public boolean onTouchUp(MotionEvent ev);

	public boolean onTouchDown(MotionEvent ev);

	/**
	 * y < 0，出listview底部继续滑动。
	 */
	public boolean onBottomOverscroll(int y);

}
