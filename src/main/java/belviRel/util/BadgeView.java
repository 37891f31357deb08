/*
 * A small TextView badge with bold white text on a red rounded background, drawn over a corner of
 * an anchor view. Given an anchor, it wraps the anchor in a new FrameLayout, or for a TabWidget
 * adds a FrameLayout inside the chosen tab, and adds itself there hidden. With no anchor, it shows
 * at once. show and hide switch the visibility and the visible flag that isShown reports. The
 * background is created on the first show, and the corner layout params are rebuilt on every show,
 * so setPosition takes effect at the next show.
 */
package belviRel.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TabWidget;
import android.widget.TextView;

/**
 * 提示栏目
 *
 */
public class BadgeView extends TextView {

	private Context context;
	private View anchorView;
	/**
	 * Corner code read by updateLayoutParams: 1 top left, 2 top right, 3 bottom left, 4 bottom
	 * right; any other value leaves gravity unset with no margins.
	 */
	private int position;
	private int margin;
	private int backgroundColor;
	private int tabIndex;
	private boolean visible;
	/**
	 * Static, so all badges share these two animations, and each new badge replaces them.
	 */
	private static Animation showAnimation;
	private static Animation hideAnimation;
	private ShapeDrawable background;
	
	public BadgeView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	public BadgeView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, null, 0);
	}

	/**
	 * The other constructors pass either a null anchor (XML inflation) or a null AttributeSet with
	 * tab index 0.
	 */
	public BadgeView(Context context, AttributeSet attrs, int defStyle, View tabAnchor, int tabIndex) {
		super(context, attrs, defStyle);
		initialize(context, tabAnchor, tabIndex);
	}

	public BadgeView(Context context, View anchor) {
		this(context, null, android.R.attr.textViewStyle, anchor, 0);
	}

	/**
	 * Defaults: top-right corner, 5dp margin and horizontal padding, red background.
	 */
	private void initialize(Context context, View anchor, int tabIndex) {
		this.context = context;
		this.anchorView = anchor;
		this.tabIndex = tabIndex;
		
		position = 2;
		margin = dpToPx(5);
		backgroundColor = Color.RED;//背景色
		setTypeface(Typeface.DEFAULT_BOLD);
		int paddingPixels = dpToPx(5);
		setPadding(paddingPixels, 0, paddingPixels, 0);
		setTextColor(Color.WHITE);
		
		// animation
		this.showAnimation = new AlphaAnimation(0, 1);
		showAnimation.setInterpolator(new DecelerateInterpolator());
		showAnimation.setDuration(200);
		this.hideAnimation = new AlphaAnimation(1, 0);
		hideAnimation.setInterpolator(new AccelerateInterpolator());
		hideAnimation.setDuration(200);

		visible = false;

		if (this.anchorView != null) {
			attachToView(anchorView);
		} else {
			show();
		}
	}
	
	/**
	 * For the non-tab case, target must already be inside a ViewGroup, whose child slot the new
	 * container takes over. For example, a target at index 2 of a LinearLayout is replaced by the
	 * container at index 2 with the target's own layout params, and the target moves inside the
	 * container.
	 */
	private void attachToView(View target) {
		ViewGroup.LayoutParams params = target.getLayoutParams();
		ViewParent parent = target.getParent();
		FrameLayout container = new FrameLayout(context);
		if (target instanceof TabWidget) {
			// set target to the relevant tab child container
			target = ((TabWidget) target).getChildTabViewAt(tabIndex);
			anchorView = target;
			((ViewGroup) target).addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			setVisibility(GONE);
			container.addView(this);
		} else {
			// replace target with a containing layout
			ViewGroup group = (ViewGroup) parent;
			int index = group.indexOfChild(target);
			group.removeView(target);
			group.addView(container, index, params);
			container.addView(target);
			setVisibility(GONE);
			container.addView(this);
			group.invalidate();
		}
	
	}
	
	/** 前台显示 */
	private void showWithAnimation(boolean animate, Animation anim) {
		// The rounded background is installed only if no background is set, so a caller's own
		// background is kept; once created, it is reused.
		if (getBackground() == null) {
			if (background == null) {
				background = createBackground();
			}
			setBackgroundDrawable(background);
		}
		// Rebuilt on every show, so a position set through setPosition applies here.
		updateLayoutParams();
		if (animate) {
			startAnimation(anim);
		}
		setVisibility(VISIBLE);
		visible = true;
	}
	
	/** 将源像素转为系统像素*/
	private int dpToPx(int dp) {
		// For example, 5dp on a screen with density 2.0 gives 10 px; the cast drops any fraction.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	/**
	 * 隐藏处理
	 * 
	 * @param animate flag to apply the default animation
	 * @param anim the animation to apply to the hide transition
	 */
	private void hideWithAnimation(boolean animate, Animation anim) {
		setVisibility(GONE);
		if (animate) {
			startAnimation(anim);
		}
		visible = false;
	}
	
	/** 创造背景图样 */
	private ShapeDrawable createBackground() {
		int radius = dpToPx(8);
		// Eight values, an x and a y radius for each of the four corners, all 8dp.
		float[] radii = { radius, radius, radius, radius, radius, radius, radius, radius };
		RoundRectShape r = new RoundRectShape(radii, null, null);
		ShapeDrawable drawable = new ShapeDrawable(r);
		drawable.getPaint().setColor(backgroundColor);
		return drawable;
	}

	private void updateLayoutParams() {
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		switch (position) {
			case 1:
				layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
				layoutParams.setMargins(margin, margin, 0, 0);
				break;
			case 2:
				layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
				layoutParams.setMargins(0, margin, margin, 0);
				break;
			case 3:
				layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
				layoutParams.setMargins(margin, 0, 0, margin);
				break;
			case 4:
				layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
				layoutParams.setMargins(0, 0, margin, margin);
				break;
		}
		setLayoutParams(layoutParams);
	}
	
	/** 
	 * Display the badge if it is currently hidden.
	 */
	public void show() {
		showWithAnimation(false, null);
	}
	
	/**
	 * Set the position of the badge relative to the anchor view.
	 * 
	 * @param layoutPosition valid value is 1 (top left), 2 (top right),
	 * 3 (bottom left) or 4 (bottom right)
	 */
	public void setPosition(int layoutPosition) {
		this.position = layoutPosition;
	}
	
	public void hide() {
		hideWithAnimation(false, null);
	}
	
	@Override
	public boolean isShown() {
		return visible;
	}
}
