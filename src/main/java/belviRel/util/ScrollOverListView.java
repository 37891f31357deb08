/*
 * A ListView with pull-to-refresh: a header row is measured at construction, hidden with a
 * negative top padding, and revealed while the user drags down from the top. onTouchEvent drives a
 * state machine (DONE, PULL_To_REFRESH, RELEASE_To_REFRESH, REFRESHING), and updateHeaderState
 * sets the arrow, spinner and texts for each state. Releasing past the threshold enters REFRESHING
 * and sets the static loadPending flag. refreshComplete must then be called to hide the header
 * again. Down, up and move events can also be consumed by a pluggable TouchInterceptor, which is
 * also offered bottom overscroll.
 */
package belviRel.util;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

import belviRel.workflow.R;

/**
 * 带下拉刷新头部的ListView
 */
public class ScrollOverListView extends ListView implements AbsListView.OnScrollListener {

	private LayoutInflater inflater;

	private LinearLayout headerView;

	private TextView tipsText;

	private TextView lastUpdatedText;

	private ImageView arrowImage;

	private ProgressBar headerProgressBar;

	private RotateAnimation animation;

	private RotateAnimation reverseAnimation;

	/**
	 * Becomes true once a drag starts while the header row is first on screen; startY is
	 * meaningful only while it is set.
	 */
	private boolean isDragging;

	/**
	 * View-relative Y where the current pull began. Pull distance is measured from here, whereas
	 * lastRawY uses raw screen coordinates.
	 */
	private int startY;

	/**
	 * Updated by onScroll. Pulls are recognized only when it is 0, meaning the header row is the
	 * first visible row.
	 */
	private int firstVisibleItem;

	/**
	 * Holds one of the constants below, and is DONE after initView.
	 */
	private int state;

	/**
	 * Set when RELEASE_To_REFRESH is entered, so a later drop back to PULL_To_REFRESH plays the
	 * reverse arrow animation once.
	 */
	private boolean needsArrowReset;

	private final static int RELEASE_To_REFRESH = 0;

	private final static int PULL_To_REFRESH = 1;

	private final static int REFRESHING = 2;

	private final static int DONE = 3;

	private final static int LOADING = 4;

	/**
	 * Static, so all instances share it; this class only ever sets it to true, when a release
	 * starts a refresh.
	 */
	static public boolean loadPending = false;

	// 实际的padding的距离与界面上偏移距离的比例
	private final static int RATIO = 3;

	/**
	 * Measured header height in pixels. The hidden state uses a padding of -headerHeight, and a
	 * drag must reach RATIO * headerHeight pixels to arm a release.
	 */
	private int headerHeight;

	/**
	 * Number of trailing adapter items left out when checking whether the list is scrolled to its
	 * end for bottom overscroll; 0 by default.
	 */
	private int bottomPosition;

	/**
	 * When false, move events skip the pull state machine but still go through the interceptor
	 * checks.
	 */
	public boolean pullEnabled = true;

	// 拦截touch事件
	private TouchInterceptor touchInterceptor;

	/**
	 * Raw screen Y of the previous event, used to work out the dy passed to the interceptor.
	 */
	private int lastRawY;

	public ScrollOverListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// A no-op interceptor means the touch code never needs a null check before
		// setTouchInterceptor replaces it.
		touchInterceptor = new NoOpTouchInterceptor(this);

		initView(context);
	}

	public ScrollOverListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		touchInterceptor = new NoOpTouchInterceptor(this);

		initView(context);
	}

	public ScrollOverListView(Context context) {
		super(context);

		touchInterceptor = new NoOpTouchInterceptor(this);

		initView(context);
	}

	/**
	 * The header is measured before its padding is set, so headerHeight is known. It is added as a
	 * non-selectable header ahead of any adapter rows.
	 */
	private void initView(Context context) {
		bottomPosition = 0;
		// A transparent cache color hint stops the list from painting a solid color behind rows
		// while it scrolls.
		this.setCacheColorHint(0);

		inflater = LayoutInflater.from(context);
		headerView = (LinearLayout) inflater.inflate(R.layout.pull_down_head,
				null);

		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		headerProgressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);

		// 经过measureView(headerView)后，可以在不实际显示headerView的情况下，得到宽高
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// 设置headerView的padding，使其完全隐藏
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// The arrow turns 180 degrees about its center in 250 ms when a release is armed, and
		// fillAfter keeps it turned. reverseAnimation turns it back in 200 ms.
		animation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(250);
		animation.setFillAfter(true);

		reverseAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseAnimation.setInterpolator(new LinearInterpolator());
		reverseAnimation.setDuration(200);
		reverseAnimation.setFillAfter(true);

		state = DONE;
	}

	// 计算headerView的宽高
	private void measureView(View child) {
		// The parent spec passed for width is 0, so width is effectively unconstrained. Height is
		// exact when the layout height is positive and unconstrained otherwise, which gives the
		// header's natural size before it is laid out.
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	// 根据当前状态调整headerView
	private void updateHeaderState() {
		// Only REFRESHING (padding 0, fully shown) and DONE (padding -headerHeight, hidden) set
		// padding here; during a pull, onTouchEvent sets the padding itself.
		switch (state) {
		case RELEASE_To_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			headerProgressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(animation);
			tipsText.setText("松开刷新");
			Log.v("listview", "当前状态，松开刷新");
			break;
		case PULL_To_REFRESH:
			headerProgressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// 是由RELEASE_To_REFRESH状态转变来的
			if (needsArrowReset) {
				needsArrowReset = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(reverseAnimation);
				tipsText.setText("下拉刷新");
			} else {
				tipsText.setText("下拉刷新");
			}

			Log.v("listview", "当前状态，下拉刷新");

			break;
		case REFRESHING:
			headerView.setPadding(0, 0, 0, 0);
			headerProgressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText("正在刷新...");
			lastUpdatedText.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态,正在刷新...");

			break;
		case DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			headerProgressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			// Resets the arrow image because the rotation animations are cleared and the next pull
			// starts from the unrotated state.
			arrowImage.setImageResource(R.drawable.pull_down_arrow1);
			tipsText.setText("下拉刷新");
			lastUpdatedText.setVisibility(View.VISIBLE);

			Log.v("listview", "当前状态，done");

			break;
		}
	}

	/**
	 * Call this after refresh work finishes (PullDownHandler does so for message 3). It returns to
	 * DONE, records the update time and hides the header.
	 */
	public void refreshComplete() {
		state = DONE;
		lastUpdatedText.setText("最近更新:" + new Date().toLocaleString());
		updateHeaderState();
	}

	/**
	 * Must be called after an adapter is set. For example, pos 2 with 20 adapter items treats
	 * position 18 as the end of the list.
	 */
	public void setBottomPosition(int pos) {
		if (getAdapter() == null)
			throw new NullPointerException(
					"You must set adapter before setBottonPosition!");
		if (pos < 0)
			throw new IllegalArgumentException("Bottom position must > 0");
		bottomPosition = pos;
	}

	/**
	 * 设置touch事件的拦截器。
	 */
	public void setTouchInterceptor(TouchInterceptor touchInterceptor) {
		this.touchInterceptor = touchInterceptor;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int actionEvent = ev.getAction();
		int y = (int) ev.getRawY();
		cancelLongPress();
		switch (actionEvent) {
		case MotionEvent.ACTION_DOWN:
			// 只有在顶端时才记录下拉的起点
			if (firstVisibleItem == 0 && !isDragging) {
				isDragging = true;
				startY = (int) ev.getY();
				Log.v("listview", "在down时候记录当前位置‘");
			}
			lastRawY = y;
			// Returning true consumes the event, so ListView's own handling of the down is
			// skipped.
			if (touchInterceptor.onTouchDown(ev)) {
				lastRawY = y;
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// A release short of the threshold falls back to DONE, and an armed release enters
			// REFRESHING with the header fully shown. Releases during REFRESHING change nothing.
			if (state != REFRESHING && state != LOADING) {
				if (state == PULL_To_REFRESH) {
					state = DONE;
					updateHeaderState();
					Log.v("listview", "由下拉刷新状态，到done状态");
				}
				// 松开就达到刷新条件
				if (state == RELEASE_To_REFRESH) {
					state = REFRESHING;
					updateHeaderState();
					loadPending = true;
					Log.v("listview", "由松开刷新状态，到done状态");
				}
			}
			// Cleared on every release so the next gesture starts a fresh pull.
			isDragging = false;
			needsArrowReset = false;
			if (touchInterceptor.onTouchUp(ev)) {
				lastRawY = y;
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			int moveY = (int) ev.getY();

			if (pullEnabled) {
				// 当处于最上端的时候，才支持下拉状态的更新
				if (!isDragging && firstVisibleItem == 0) {
					Log.v("listview", "在move时候记录下位置");
					isDragging = true;
					startY = moveY;
				}

				// Moves during REFRESHING leave the state untouched, so a second pull cannot start
				// while a refresh is running.
				if (state != REFRESHING && isDragging && state != LOADING) {
					// 通过state的判断，使得底层的页面元素，在正常的范围内变化...
					if (state == RELEASE_To_REFRESH) {
						// Keeps the list pinned at the header during the pull so rows don't scroll
						// under the finger.
						setSelection(0);

						// 往上推了,推到了屏幕足够掩盖head的程度，但是还没有全部掩盖
						if (((moveY - startY) / RATIO < headerHeight)
								&& (moveY - startY) > 0) {
							state = PULL_To_REFRESH;
							updateHeaderState();
						}
						// 一下子推到顶了
						else if (moveY - startY <= 0) {
							state = DONE;
							updateHeaderState();
							Log.v("listview", "由松开刷新状态转变到done状态");
						}
					}
					// 还没有到达显示松开刷新的时候,DONE或者是PULl_To_REFRESh状态
					if (state == PULL_To_REFRESH) {
						setSelection(0);
						// 下拉到可以进入RELEASE_TO_REFRESH的状态
						if ((moveY - startY) / RATIO >= headerHeight) {
							state = RELEASE_To_REFRESH;
							needsArrowReset = true;
							updateHeaderState();
							Log.v("listview", "由done或者下拉刷新状态转变到松开刷新");
						}
						// 上推到顶了
						else if (moveY - startY <= 0) {
							state = DONE;
							updateHeaderState();
							Log.v("listview", "由DOne或者下拉刷新状态转变到done状态");
						}
					}

					// done状态下
					if (state == DONE) {
						// Any downward move past the start point begins a pull.
						if (moveY - startY > 0) {
							state = PULL_To_REFRESH;
							updateHeaderState();
						}
					}
					// 更新headView的size
					if (state == PULL_To_REFRESH) {
						// The header shows one pixel per RATIO pixels dragged: with headerHeight
						// 60, a 90px drag gives -60 + 30 = -30, so half the header is visible.
						headerView.setPadding(0, -1 * headerHeight
								+ (moveY - startY) / RATIO, 0, 0);

					}

					// 更新headView的paddingTop
					if (state == RELEASE_To_REFRESH) {
						// Past the threshold the padding turns positive and adds space above the
						// header, e.g. a 240px drag with height 60 gives 80 - 60 = 20.
						headerView.setPadding(0,
								(moveY - startY) / RATIO - headerHeight, 0, 0);
					}

				}
			}

			{
				int count = getChildCount();
				// With no child views there is no bottom to measure, so the event goes straight to
				// ListView without consulting the interceptor.
				if (count == 0) {
					return super.onTouchEvent(ev);
				}

				int itemCount = getAdapter().getCount() - bottomPosition; // bottomPosition所有能看到的位置的范畴
				int dy = y - lastRawY;
				int bottom = getChildAt(count - 1).getBottom();
				int listPadding = getHeight() - getPaddingBottom();
				int firstVisiblePos = getFirstVisiblePosition();

				// Bottom overscroll is offered only when the last counted item is on screen, its
				// bottom is at or above the list's inner bottom edge, and the finger moves up (dy
				// < 0).
				if (touchInterceptor.onTouchMove(ev, dy)) {
					lastRawY = y;
					return true;
				} else if (firstVisiblePos + count >= itemCount
						&& bottom <= listPadding && dy < 0
						&& touchInterceptor.onBottomOverscroll(dy)) {
					lastRawY = y;
					return true;
				}
			}

			break;
		}
		// Stored before passing the event on, so the next move's dy is measured from this event.
		lastRawY = y;
		return super.onTouchEvent(ev);
	}

}
