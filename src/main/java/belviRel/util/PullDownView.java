/*
 * A vertical layout wrapping a ScrollOverListView with a "load more" footer. It serves as the
 * list's TouchInterceptor: onBottomOverscroll starts a load-more when more data is flagged and not
 * every item is on screen, and onTouchUp calls onRefresh when ScrollOverListView.loadPending is
 * set. loadComplete and refreshComplete send the codes 5 and 3 to PullDownHandler. The listener is
 * an EmptyPullDownListener until setListener replaces it.
 */
package belviRel.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belviRel.workflow.R;

public class PullDownView extends LinearLayout implements TouchInterceptor {

	/**
	 * Set only through setFooterState and false at first, so no load-more starts until the caller
	 * sets it to true.
	 */
	private boolean hasMore;
	private boolean scrolling;
	private float lastTouchY;
	
	private Handler handler = new PullDownHandler(this);
	
	PullDownCallback listener;
	private RelativeLayout footerView;
	ProgressBar footerProgress;
	TextView footerText;

	/**
	 * Set when a load-more starts; while it is true, onBottomOverscroll starts no second load.
	 */
	boolean loadingMore;
	ScrollOverListView listView;

	public PullDownView(Context context) {
		super(context);
		initView(context);
	}
	
	
	public PullDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		setOrientation(LinearLayout.VERTICAL);
		
		footerView = (RelativeLayout)LayoutInflater.from(context).inflate(R.layout.pulldown_footer, null);
		footerText = (TextView)footerView.findViewById(R.id.pulldown_footer_text);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pulldown_footer_loading);
		footerView.setOnClickListener(new LoadMoreClickListener(this));
		
		listView = new ScrollOverListView(context);
		listView.setTouchInterceptor(this);
		listView.setCacheColorHint(0);
		addView(listView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		
		listener = new EmptyPullDownListener(this);
		
		// The footer is one of the list's footer views, which is why hasMoreItems subtracts
		// getFooterViewsCount.
		listView.addFooterView(footerView);
	}
	
	
	private boolean hasMoreItems() {
		final int firstVisibleItemPos = listView.getFirstVisiblePosition();
		// For example, with first 0, last 10 and one footer, 10 rows are showing; with a count of
		// 21, 21 - 1 = 20 items, so 10 < 20 gives true.
		final int showingItemsCount = (listView.getLastVisiblePosition() - listView.getFooterViewsCount()) - firstVisibleItemPos + 1;
		return showingItemsCount < (listView.getCount()-listView.getFooterViewsCount());
	}
	
	/*
	 * 列表重新换界面--刚才加载完成
	 * */
	public void loadComplete() {
		handler.sendEmptyMessage(5);
	}
	
	public void setListener(PullDownCallback listener) {
		this.listener = listener;
	}
	/*
	 * 设置hasMore是否还有更多
	 * 设置底部高度
	 * **/
	public void setFooterState(boolean hasMore, int bottomPosition) {
		// With more data, the list gets the new bottom position, and the spinner shows only while
		// a load is running.
		if (hasMore) {
			listView.setBottomPosition(bottomPosition);
			footerProgress.setVisibility(loadingMore ? View.VISIBLE : View.GONE);
		} else {
			footerText.setText("信息加载中");
			footerProgress.setVisibility(View.GONE);
		}
		
		this.hasMore = hasMore;
	}
	
	
	@Override
	public boolean onBottomOverscroll(int overScrolledDistant) {
		
		boolean handled = false;
		// Returns true only when this call started a load and called onLoadMore.
		if (hasMore && !loadingMore) {
			if (hasMoreItems()) {
				handled = true;
				loadingMore = true;
				
				footerText.setText("加载更多中...");
				footerProgress.setVisibility(View.VISIBLE);
				
				listener.onLoadMore();
			}
		}
		
		return handled;
	}
	
	
	@Override
	public boolean onTouchDown(MotionEvent event) {
		scrolling = false;
		lastTouchY = event.getRawY();
		return false;
	}
	@Override
	public boolean onTouchMove(MotionEvent event, int listScrollOffset) {
		// Returns true while the finger has moved less than 50 raw pixels vertically since
		// onTouchDown: 30 px gives true, 60 px gives false.
		if (scrolling || (int) Math.abs(event.getRawY() - lastTouchY) < 50) {
			return true;
		}
		return false;
	}
	@Override
	public boolean onTouchUp(MotionEvent event) {
		// loadPending is a static flag on ScrollOverListView, so all lists share it; it is cleared
		// before onRefresh so that one release triggers one refresh.
		if (ScrollOverListView.loadPending) {
			ScrollOverListView.loadPending = false;
			listener.onRefresh();
		}
		return false;
	}

	
	public void refreshComplete() {
		handler.sendEmptyMessage(3);
	}
	public ListView getListView() {
		return listView;
	}
}
