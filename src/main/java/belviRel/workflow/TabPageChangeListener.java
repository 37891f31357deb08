/*
 * Forwards the three ViewPager page-change callbacks to the matching activity methods unchanged,
 * so all tab behaviour lives in the activity.
 */
package belviRel.workflow;

import android.support.v4.view.ViewPager;

public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final TabPageActivity activity;
	public TabPageChangeListener(TabPageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// The state argument is the ViewPager scroll state, passed on as is.
		activity.handlePageScrollStateChanged(state);
	
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		activity.handlePageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		// Fires once the new page is chosen, which can be before the scroll finishes settling.
		activity.handlePageSelected(position);
	}
}
