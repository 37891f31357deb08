/*
 * Hosts child activities as swipeable pages of a ViewPager. Subclasses call addTab for each tab,
 * then buildTabs, which needs a layout holding vPager to be set already. buildTabs launches every
 * tab's intent under its name, collects each decor view as a page and wires the adapter and change
 * listener. getTabActivity later finds a tab's activity by that name.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ActivityGroup;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TabPageActivity extends ActivityGroup {
	private List<NamedIntent> tabs = new ArrayList<NamedIntent>();
	private List<View> pages = new ArrayList<View>();
	private ViewPager pager;
	private int current = 0;

	protected void addTab(NamedIntent tab) {
		tabs.add(tab);
	}

	protected void buildTabs() {
		pages.clear();
		for (NamedIntent tab : tabs) {
			// Each tab name is the id under which the local activity manager keeps that activity,
			// and getTabActivity looks it up by the same id.
			pages.add(getLocalActivityManager().startActivity(tab.getName(), tab.getIntent()).getDecorView());
		}
		pager = (ViewPager) findViewById(R.id.vPager);
		pager.setAdapter(new TabPagerAdapter(this, pages));
		pager.setOnPageChangeListener(new TabPageChangeListener(this));
		current = 0;
		pager.setCurrentItem(0);
	}

	protected void onTabSelected(int index) {
		current = index;
		pager.setCurrentItem(index);
	}

	void handlePageSelected(int index) {
		// onTabSelected stores current before moving the pager, so a selection callback for the
		// page it just set would do nothing here.
		if (index != current) {
			onTabSelected(index);
		}
	}

	void handlePageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	void handlePageScrollStateChanged(int state) {
	}

	Activity getTabActivity(int index) {
		return getLocalActivityManager().getActivity(tabs.get(index).getName());
	}
}
