/*
 * Chains the loading-screen animations: when the first one ends, the logo starts slideAnimation
 * and the welcome view slides up.
 */
package belviRel.workflow;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class TranslateAnimationListener implements Animation.AnimationListener {
	final LoadingActivity activity;

	TranslateAnimationListener(LoadingActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		// logoView动画结束后，开始welcome动画
		activity.logoView.startAnimation(activity.slideAnimation);

		// welcome平移动画
		TranslateAnimation welcomeAnimation = new TranslateAnimation(
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
				Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, -activity.offsetPx / 2);
		// The welcome view moves only along y, from 0 to minus half of offsetPx, over 800 ms.
		// Fill-after keeps it at the end point, so an offsetPx of 200 leaves it 100 pixels up.
		welcomeAnimation.setFillAfter(true);
		welcomeAnimation.setDuration(800);
		activity.welcomeView.startAnimation(welcomeAnimation);

	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
