/*
 * Shows a full-screen splash in which the logo fades from 0.1 to full opacity over 2500 ms. A
 * second animation that slides up by half of 220 dp is built and given its own listener, but it is
 * not started here.
 */
package belviRel.workflow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 应用程序加载界面
 */
public class LoadingActivity extends Activity {

	ImageView logoView; // Logo画面
	TextView welcomeView; // 欢迎界面
	TranslateAnimation slideAnimation; // 位移动画
	int offsetPx;

	private static int dpToPx(Context context, float dp) {

		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to the nearest pixel; for example, 220 dp at
		// density 1.33 gives 292.6, then 293.1, then 293.
		return (int) (dp * scale + 0.5f);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loading);
		logoView = (ImageView) findViewById(R.id.lodingImg);
		welcomeView = (TextView) findViewById(R.id.welcomeMsg);
		AlphaAnimation alphaAnimation = new AlphaAnimation((float) 0.1, 1.0f);
		alphaAnimation.setDuration(2500);
		offsetPx = dpToPx(this, 220);
		// Type 0 is Animation.ABSOLUTE, so every value is in pixels. At density 2.0 the offset is
		// 440, and the slide ends 220 px above its start, held there by setFillAfter.
		slideAnimation = new TranslateAnimation(0, 0, 0, 0, 0, 0, 0, -(offsetPx / 2));
		slideAnimation.setFillAfter(true);
		slideAnimation.setDuration(800);
		logoView.startAnimation(alphaAnimation);
		// Setting the listener after startAnimation still takes effect, because the animation only
		// begins on a frame drawn after onCreate returns.
		alphaAnimation.setAnimationListener(new TranslateAnimationListener(this));
		slideAnimation.setAnimationListener(new OpenLoginAnimationListener(this));
	}

}
