/*
 * Serves a fixed list of page views to a ViewPager: each page object is the view itself, adding
 * and removing views by position in that list. No pager state is saved or restored, so the pages
 * list alone decides what is shown.
 */
package belviRel.workflow;

import android.annotation.SuppressLint;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class TabPagerAdapter extends PagerAdapter {
	final TabPageActivity activity;
	public TabPagerAdapter(TabPageActivity activity,List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	public List pages;
	@SuppressLint("NewApi")
	@Override
	public int getCount() {
		// The count is read on each call, so changing the pages list needs notifyDataSetChanged
		// before the pager sees it.
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View v, Object obj) {
		// Because instantiateItem returns the page view itself, an identity check is enough to
		// match a view to its page.
		return v == obj;
	}

	@SuppressLint("NewApi")
	@Override
	public void destroyItem(View view, int position, Object object) {
		((ViewPager) view).removeView((View) pages.get(position));
	}

	@SuppressLint("NewApi")
	@Override
	public Object instantiateItem(View view, int position) {
		((ViewPager) view).addView((View) pages.get(position), 0);
		// The same view that was just added is returned as the key, which is what isViewFromObject
		// compares against.
		return pages.get(position);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}

	@Override
	public Parcelable saveState() {
		// Returning null saves no pager state, which matches the empty restoreState above.
		return null;
	}

	@SuppressLint("NewApi")
	@Override
	public void startUpdate(View view) {

	}

	@SuppressLint("NewApi")
	@Override
	public void finishUpdate(View view) {

	}
}
