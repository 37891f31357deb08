/*
 * Robolectric tests of the settings popup and its effect on the next login. The first test puts a
 * file under a "moa" folder on external storage, clicks clear-cache, and checks that the folder is
 * gone, a toast was shown and the popup finished. The second test logs in once, turns automatic
 * login on in settings, then opens a new LoginActivity. That activity must go on to MainActivity
 * by itself. Before each test the HTTP server is started and READ_PHONE_STATE is granted.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belviRel.services.LoginServices;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		// Grants the permission on the Robolectric application, so code that checks
		// READ_PHONE_STATE sees it as granted.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** The settings popup as MainActivity's top-right button opens it. */
	private static SettingDialog openSettings() {
		return Robolectric.buildActivity(SettingDialog.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingDialog.class)).setup().get();
	}

	private static LoginActivity openLogin() {
		return Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
	}

	@Test
	public void clearCacheDeletesTheDownloadFolder() throws Exception {
		File moa = new File(Environment.getExternalStorageDirectory(), "moa");
		moa.mkdirs();
		// The folder holds a file, so the check at 189 needs the file deleted too, not just an
		// empty folder.
		Files.write(new File(moa, "正文.pdf").toPath(), new byte[] { 1, 2, 3 });

		SettingDialog dialog = openSettings();
		dialog.findViewById(R.id.btnClearFiles).performClick();

		assertFalse(moa.exists());
		// ShadowToast keeps the text of the last toast shown in this test.
		assertEquals("提示：清理成功！", ShadowToast.getTextOfLatestToast());
		// The click also closes the popup activity.
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void autoLoginSetInSettingsLogsInOnTheNextStart() {
		// Clearing the code makes this login start with no user.
		LoginServices.setNbbmCode("");
		LoginActivity first = openLogin();
		first.uidEdit.setText("demo");
		first.pwdEdit.setText("123456");
		first.loginButton.performClick();
		// peekNextStartedActivity leaves the recorded Intent in place; the test only waits until
		// the login has started something.
		Ui.waitFor("first login", () -> shadowOf(first).peekNextStartedActivity() != null);

		SettingDialog dialog = openSettings();
		TextView autoLogin = dialog.findViewById(R.id.btnAutoLoad);
		assertEquals("设置自动登录", autoLogin.getText().toString());
		autoLogin.performClick();
		assertTrue(dialog.isFinishing());
		// A second, new popup shows the changed label, so the setting outlives the popup instance
		// that changed it.
		assertEquals("取消自动登录", ((TextView) openSettings().findViewById(R.id.btnAutoLoad)).getText().toString());

		// The code is cleared again, so U0001 at 215 can only come from the automatic login.
		LoginServices.setNbbmCode("");
		LoginActivity next = openLogin();
		assertTrue(next.autoLoadCheckBox.isChecked());
		Ui.waitFor("automatic login", () -> shadowOf(next).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
		assertEquals("U0001", LoginServices.getNbbmCode());
	}
}
