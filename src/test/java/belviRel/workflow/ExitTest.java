/*
 * Robolectric tests of the two ways out of the main screen: the settings dialog's exit button
 * followed by the confirm screen, and two back presses in a row. setUp starts the stub server,
 * sets the user code and builds MainActivity with the matching uno extra, which both tests then
 * share through the main field.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belviRel.services.LoginServices;
import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	private MainActivity main;

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
		main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("uno", "U0001")).setup().get();
	}

	@Test
	public void exitInSettingsThenConfirmFinishesTheMainScreen() {
		// The top bar is the first child of the tab host's first child.
		ViewGroup topBar = (ViewGroup) ((ViewGroup) main.tabHost.getChildAt(0)).getChildAt(0);
		topBar.getChildAt(1).performClick();// 设置
		// Robolectric records started activities instead of launching them, so each following
		// screen is built by hand from the intent its predecessor started.
		SettingDialog settings = Robolectric.buildActivity(SettingDialog.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
		settings.findViewById(R.id.btnExitApp).performClick();
		assertTrue(settings.isFinishing());
		Exit exit = Robolectric.buildActivity(Exit.class, shadowOf(settings).getNextStartedActivity()).setup().get();

		ProcessChainTest.click(exit, "退出");
		assertTrue(exit.isFinishing());
		// Confirming must finish the main screen as well, not only the confirm screen.
		assertTrue(main.isFinishing());
	}

	/**
	 * Both halves of the key press are dispatched, as a device would send them.
	 */
	private void pressBack() {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backOnceWarnsAndBackAgainExits() {
		// The first press only shows the warning toast and leaves the activity running; the second
		// press within the same test finishes it.
		pressBack();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());

		pressBack();
		assertTrue(main.isFinishing());
	}
}
