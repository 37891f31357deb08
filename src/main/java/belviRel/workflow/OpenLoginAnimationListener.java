/*
 * When the loading animation ends, opens LoginActivity and finishes LoadingActivity so that Back
 * cannot return to the loading screen.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.animation.Animation;

/**
 * 动画结束后执行的页面跳转事件。
 */
class OpenLoginAnimationListener implements Animation.AnimationListener {
	final LoadingActivity activity;

	OpenLoginAnimationListener(LoadingActivity activity) {
		this.activity = activity;
	}

	public void onAnimationEnd(Animation animation) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
		// Called right after startActivity so that the in and out animations apply to this switch.
		activity.overridePendingTransition(R.anim.in, R.anim.out);
		activity.finish();
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
