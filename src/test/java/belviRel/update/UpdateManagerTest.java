/*
 * Robolectric tests of the update check against the stub OA server, with U0001 as the logged-in
 * user. A newer server version is staged by copying the BB row with BBH 1 into a row with BBH 2.
 * Each test deletes that row in a finally, so later tests see only version 1 again. One test
 * clicks the check button in SettingDialog before and after the new row exists; the other starts
 * MainActivity and expects the update dialog without a click.
 */
package belviRel.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import belviRel.services.LoginServices;
import belviRel.workflow.MainActivity;
import belviRel.workflow.R;
import belviRel.workflow.SettingDialog;
import stubserver.OaServer;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	private OaServer server;

	@Before
	public void setUp() {
		server = StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	/**
	 * The SQL must have exactly one parameter, which is bound to version.
	 */
	private void setServerVersion(String sql, int version) throws Exception {
		try (Connection db = server.db(); PreparedStatement st = db.prepareStatement(sql)) {
			st.setInt(1, version);
			st.executeUpdate();
		}
	}

	@Test
	public void checkFromSettingsOffersUpdateOnlyForNewerServerVersion() throws Exception {
		SettingDialog settings = Robolectric.buildActivity(SettingDialog.class,
				new Intent(RuntimeEnvironment.getApplication(), SettingDialog.class)).setup().get();
		View checkButton = settings.findViewById(R.id.btnCheckUpdate);

		// With only BBH 1 on the server, the check must show the no-update toast and no dialog.
		checkButton.performClick();
		Ui.waitFor("no-update toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals(settings.getString(R.string.soft_update_no), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The copied row keeps the content and time of row 1 and changes only BBH to 2.
		setServerVersion("INSERT INTO BB (BBH, NR, DJSJ) SELECT ?, NR, DJSJ FROM BB WHERE BBH = 1", 2);
		try {
			checkButton.performClick();
			Ui.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(settings.getString(R.string.soft_update_title), shadowOf(dialog).getTitle().toString());
			assertEquals(settings.getString(R.string.soft_update_info), shadowOf(dialog).getMessage().toString());
		} finally {
			// The delete runs even if an assertion fails, so row 2 never leaks into other tests.
			setServerVersion("DELETE FROM BB WHERE BBH = ?", 2);
		}
	}

	@Test
	public void mainScreenChecksOnStartAndOffersNewerVersion() throws Exception {
		setServerVersion("INSERT INTO BB (BBH, NR, DJSJ) SELECT ?, NR, DJSJ FROM BB WHERE BBH = 1", 2);
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
			intent.putExtra("uno", "demo");
			// The uno extra is passed to start MainActivity; the update dialog must then appear
			// without any click.
			Robolectric.buildActivity(MainActivity.class, intent).setup();
			Ui.waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(RuntimeEnvironment.getApplication().getString(R.string.soft_update_title),
					shadowOf(dialog).getTitle().toString());
			// The dialog is dismissed and the test waits until it has closed before the finally
			// removes row 2.
			dialog.dismiss();
			Ui.waitFor("update dialog closed", () -> !dialog.isShowing());
		} finally {
			setServerVersion("DELETE FROM BB WHERE BBH = ?", 2);
		}
	}
}
