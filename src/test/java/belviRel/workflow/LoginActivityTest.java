/*
 * Robolectric tests of logging in against the stub server: the right password stores the user
 * code, finishes the login screen and opens a MainActivity whose four tabs carry the typed user
 * name, while a wrong password keeps the screen open behind an error dialog. setUp grants the
 * phone-state permission and clears the stored user code before each test, and typeAndLogin builds
 * a fresh login screen, fills both fields and clicks the button.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;

import belviRel.services.LoginServices;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// With the code cleared, the success test proves login wrote "U0001", and the failure test
		// sees what a failed attempt leaves behind.
		LoginServices.setNbbmCode("");
	}

	private LoginActivity typeAndLogin(String user, String pwd) {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
		activity.uidEdit.setText(user);
		activity.pwdEdit.setText(pwd);
		activity.loginButton.performClick();
		return activity;
	}

	@Test
	public void rightPasswordLogsInAndOpensMainWithItsTabs() {
		LoginActivity activity = typeAndLogin("demo", "123456");
		// Login finishes on another thread; peek leaves the intent in place for the
		// getNextStartedActivity call below.
		Ui.waitFor("MainActivity started", () -> shadowOf(activity).peekNextStartedActivity() != null);

		assertEquals("U0001", LoginServices.getNbbmCode());
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		ShadowTabHost tabHost = shadowOf(mainActivity.tabHost);
		// Each entry is tag, title and content activity; there is no tag "1", so the host must
		// hold exactly four tabs.
		String[][] tabs = { { "0", "待办待阅", TodoList_ManageActivity.class.getName() },
				{ "2", "办公邮件", Email_ManageActivity.class.getName() }, { "3", "功能列表", Func_HyglActivity.class.getName() },
				{ "4", "文件检索", SearchActivity.class.getName() } };
		assertEquals(tabs.length, mainActivity.tabHost.getTabCount());
		for (String[] tab : tabs) {
			ShadowTabHost.ShadowTabSpec spec = shadowOf(tabHost.getSpecByTag(tab[0]));
			assertEquals(tab[1], ((TextView) spec.getIndicatorAsView().findViewById(R.id.title)).getText().toString());
			assertEquals(tab[2], spec.getContentAsIntent().getComponent().getClassName());
			// Tabs receive the typed user name as uno, not the code "U0001".
			assertEquals("demo", spec.getContentAsIntent().getStringExtra("uno"));
		}
		assertEquals("0", tabHost.getCurrentTabSpec().getTag());
	}

	@Test
	public void wrongPasswordStaysOnLoginAndSaysSo() {
		LoginActivity activity = typeAndLogin("demo", "654321");
		// While login runs, the progress dialog is the latest alert dialog, so the wait ends once
		// a different dialog, the error, has replaced it.
		Ui.waitFor("error dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != activity.progressDialog);

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("用户名或者密码不正确，\n请检查后重新输入！", shadowOf(dialog).getMessage().toString());
		assertFalse(activity.progressDialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(activity.isFinishing());
		// A failed login leaves this fixed code rather than the empty string set in setUp.
		assertEquals("00000-000-0000-0000-000", LoginServices.getNbbmCode());
		// The test waits until no LoginThread is alive, so the failed attempt cannot still be
		// running when the next test starts.
		Ui.waitFor("the failed login's thread to end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t instanceof LoginThread && t.isAlive()));
	}
}
