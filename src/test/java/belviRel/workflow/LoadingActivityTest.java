/*
 * Checks that the splash screen shows its logo and, after five seconds of virtual main-looper
 * time, starts LoginActivity and finishes itself.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

	@Test
	public void splashShowsLogoThenOpensLogin() {
		LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		assertTrue(activity.logoView.isShown());

		// Virtual time is advanced by hand; without this call the delayed switch to the login
		// screen would never run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
