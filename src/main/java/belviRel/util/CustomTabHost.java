/*
 * A TabHost that animates the outgoing and incoming tab content on each tab change, choosing the
 * direction from the old and new index. addTab counts tabs so that setCurrentTab can treat a move
 * from the last tab to the first as a step forward and from the first to the last as a step back,
 * which looks like wrapping around. The out animation starts on the current view before the
 * superclass switches tabs, and the in animation starts on the new current view afterwards.
 */
package belviRel.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TabHost;

import belviRel.workflow.R;

public class CustomTabHost extends TabHost{
	private Animation leftInAnimation;
	private Animation leftOutAnimation;
	private Animation rightInAnimation;
	private Animation rightOutAnimation;
	/**
	 * Incremented by addTab and used only to detect the wrap-around cases.
	 */
	private int tabCount;

	public CustomTabHost(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		leftInAnimation = AnimationUtils.loadAnimation(context, R.anim.left_in);
		leftOutAnimation = AnimationUtils.loadAnimation(context, R.anim.left_out);
		rightInAnimation = AnimationUtils.loadAnimation(context, R.anim.right_in);
		rightOutAnimation = AnimationUtils.loadAnimation(context, R.anim.right_out);
	}
	
	public int getTabCount() {
		return tabCount;
	}

	@Override
	public void addTab(TabSpec tabSpec) {
		tabCount++;
		super.addTab(tabSpec);
	}
	
	@Override
	public void setCurrentTab(int index) {
		int oldIndex = getCurrentTab();
		
		if(getCurrentView() != null){
			// With 4 tabs, going from 3 to 0 uses the left animations like a forward step; going
			// from 0 to 3 uses the right ones. With a single tab, 0 to 0 also matches here, so it
			// animates left.
			if (oldIndex == tabCount-1 && index == 0) {
				getCurrentView().startAnimation(leftOutAnimation);
			}else if (oldIndex == 0 && index == tabCount-1) {
				getCurrentView().startAnimation(rightOutAnimation);
			}else if (index > oldIndex) {
				getCurrentView().startAnimation(leftOutAnimation);
			}else if (index < oldIndex) {
				getCurrentView().startAnimation(rightOutAnimation);
			}
		}
		
		// After this call getCurrentView returns the new tab's content, which receives the in
		// animation; moving to the same index (with more than one tab) plays no animation.
		super.setCurrentTab(index);
		
		if(getCurrentView() != null){
			if (oldIndex == tabCount-1 && index == 0) {
				getCurrentView().startAnimation(leftInAnimation);
			}else if (oldIndex == 0 && index == tabCount-1) {
				getCurrentView().startAnimation(rightInAnimation);
			}else if (index > oldIndex) {
				getCurrentView().startAnimation(leftInAnimation);
			}else if (index < oldIndex) {
				getCurrentView().startAnimation(rightInAnimation);
			}
		}
	}
}
