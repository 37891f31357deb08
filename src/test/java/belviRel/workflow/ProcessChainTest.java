/*
 * Drives user U0001's workflow screens against the stub server's database: each activity is
 * started with explicit extras, and the test then checks both its widgets and the rows the server
 * wrote. The helpers at the top run one-row SQL lookups and updates, find buttons by their visible
 * label, and build activities from alternating key/value extras. The screens fill their spinners,
 * radios and lists in the background, so every test waits with Ui.waitFor before touching them.
 * stepTwo reads StringConstants.firstValue, a static that some tests set themselves and that keeps
 * its value into later tests.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;
import testsupport.StubServer;
import testsupport.Ui;

/**
 * The process chain of U0001: deal (处理) on QSBG0001 (ANYC 0011), submit (发往) of HYS0001 (ANYC 1100, step 部门审核),
 * and a new meeting application. Each screen is started with the Intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessChainTest {

	/**
	 * Runs before each test; one test replaces U0001 with U0003, and this resets it for the next.
	 */
	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	/**
	 * Returns the first column of the first row, or null when nothing matches, so tests can assert
	 * that a row is absent. The arguments are bound as strings in order, so their count must match
	 * the placeholders.
	 */
	private static String db(String sql, String... args) throws Exception {
		// Both resources close after each call, so every lookup opens its own connection.
		try (Connection c = StubServer.ensureStarted().db(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setString(i + 1, args[i]);
			}
			try (ResultSet rs = ps.executeQuery()) {
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}

	/**
	 * Binds arguments like db but runs an update and ignores the count; used to mark a row so a
	 * later read shows whether a screen rewrote it.
	 */
	private static void dbUpdate(String sql, String... args) throws Exception {
		try (Connection c = StubServer.ensureStarted().db(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setString(i + 1, args[i]);
			}
			ps.executeUpdate();
		}
	}

	/**
	 * Searches from the decor view for the exact button text and fails with the label when nothing
	 * matches, so a renamed button fails here and not with a NullPointerException.
	 */
	static void click(Activity a, String label) {
		Button b = find(a.getWindow().getDecorView(), label);
		assertTrue("no button " + label, b != null);
		b.performClick();
	}

	/**
	 * Depth-first search in child order that returns the first Button whose text equals label, or
	 * null when none in the subtree does.
	 */
	private static Button find(View v, String label) {
		if (v instanceof Button && label.equals(((Button) v).getText().toString())) {
			return (Button) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				Button b = find(((ViewGroup) v).getChildAt(i), label);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/**
	 * Extras are read as key/value pairs; the condition i + 1 < length drops a trailing key that
	 * has no value, and setup() takes the activity through create, start and resume.
	 */
	private static <T extends Activity> T start(Class<T> type, String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		for (int i = 0; i + 1 < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Step two as a detail screen opens it after step one answered 20 (the step chosen there in firstValue). */
	private static Submit_Two_Activity stepTwo(String nbbm, String table) {
		Submit_Two_Activity two = start(Submit_Two_Activity.class, "choicedstateNbbm", StringConstants.firstValue,
				"BMMC", table, "NBBM", nbbm);
		// These conditions cover three background loads: the group spinner, the default selected
		// users and the step mode radio checked as successive. The candidate list is awaited after
		// them.
		Ui.waitFor("groups, default users and step settings", () -> two.spinner != null && two.selectedList.size() > 0
				&& ((RadioButton) two.findViewById(R.id.radioButtonSuccessively)).isChecked());
		Ui.waitFor("the first group's users", () -> two.removedPersons.size() > 0);
		return two;
	}

	/**
	 * Picks the first preset opinion and the first result option, then expects result 20, the task
	 * moved to ANYC 1100, and the opinion stored with the user's name and a time.
	 */
	@Test
	public void dealStoresOpinionAndLeavesTheTaskForSubmit() throws Exception {
		// as the detail's 处理 button starts it
		DocDealActivity deal = start(DocDealActivity.class, "NBBM", "QSBG0001", "BMMC", "ZHBG_QSBG_JBXX");
		Spinner opinions = (Spinner) deal.findViewById(R.id.spinner2);
		// Position 0 holds an empty entry, so a count above one means the presets have arrived.
		Ui.waitFor("preset opinions", () -> opinions.getCount() > 1);
		assertEquals("", opinions.getItemAtPosition(0));
		assertEquals("同意，请财务处按规定办理。", opinions.getItemAtPosition(1));
		assertEquals("同意。", opinions.getItemAtPosition(2));

		opinions.setSelection(1);
		EditText opinion = (EditText) deal.findViewById(R.id.txtCLYJ);
		// The spinner copies the chosen text into the box from its listener, which may run later,
		// so the test waits instead of reading at once.
		Ui.waitFor("the chosen opinion in the box", () -> "同意，请财务处按规定办理。".equals(opinion.getText().toString()));
		((Spinner) deal.findViewById(R.id.spinner1)).setSelection(0);
		click(deal, "确定");

		Ui.waitFor("the deal screen to close", deal::isFinishing);
		assertEquals(20, shadowOf(deal).getResultCode());
		assertEquals("1100", db("SELECT ANYC FROM RW WHERE YHNM = 'U0001' AND JLNM = 'QSBG0001' AND ZTBJ = '待处理'"));
		// Only the start is compared because the stored text ends in a time that changes from run
		// to run.
		assertTrue(db("SELECT SHYJ FROM ZHBG_QSBG_JBXX WHERE NBBM = 'QSBG0001'").startsWith("同意，请财务处按规定办理。 张明 时间："));
		assertEquals("同意通过", db("SELECT CLJG FROM ZHBG_QSBG_JBXX WHERE NBBM = 'QSBG0001'"));
	}

	/**
	 * Step one offers a single next step; choosing it and pressing 下一步 closes with 20. Step two
	 * then opens as its caller would, a second candidate is added, and after submit RW0013 reads
	 * 0000 while U0003 and U0005 each get a pending HJ_HY3 task.
	 */
	@Test
	public void submitSendsTheRecordToTheChosenUsersAtTheNextStep() throws Exception {
		// as the detail's 发往 button starts it (DXNM from the to-do row)
		Submit_One_Activity one = start(Submit_One_Activity.class, "NBBM", "HYS0001", "BMMC", "ZHBG_HYS_JBXX", "DXNM", "LC_HY");
		RadioGroup steps = (RadioGroup) one.findViewById(R.id.radioGroup);
		Ui.waitFor("the next steps", () -> steps.getChildCount() > 0);
		assertEquals(1, steps.getChildCount());
		RadioButton step = (RadioButton) steps.getChildAt(0);
		assertEquals("办公室审批", step.getText().toString().trim());
		step.performClick();
		click(one, "下一步");
		// Step one finishes on the click itself, so no wait is needed.
		assertTrue(one.isFinishing());
		assertEquals(20, shadowOf(one).getResultCode());

		Submit_Two_Activity two = stepTwo("HYS0001", "ZHBG_HYS_JBXX");
		assertEquals("办公室", two.spinner.getSelectedItem());
		assertEquals("王芳", two.selectedList.get(0)[1]);
		ListView candidates = (ListView) two.findViewById(R.id.list_subperson);
		assertEquals("孙丽", two.removedPersons.get(1)[1]);
		// Clicking the freshly built row at position 1 adds that candidate, which gives the two
		// users counted next: the default one plus this one.
		candidates.performItemClick(candidates.getAdapter().getView(1, null, candidates), 1, 0);
		assertEquals(2, two.selectedList.size());
		click(two, "提交");

		Ui.waitFor("step two to close", two::isFinishing);
		// Checks that the loading dialog was dismissed and not just left behind when the screen
		// finished.
		assertFalse("the submit's dialog outlives the screen", two.loadingDialog.isShowing());
		assertEquals(20, shadowOf(two).getResultCode());
		assertEquals("0000", db("SELECT ANYC FROM RW WHERE NBBM = 'RW0013'"));
		for (String user : new String[] { "U0003", "U0005" }) {
			assertEquals("0011", db("SELECT ANYC FROM RW WHERE YHNM = ? AND JLNM = 'HYS0001' AND HJNM = 'HJ_HY3' AND ZTBJ = '待处理'",
					user));
		}
	}

	/**
	 * With the task at the flow's last step no next steps come back; the radio group stays empty,
	 * and the loading dialog must still close.
	 */
	@Test
	public void stepOneAtTheFlowsLastStepClosesItsDialog() {
		LoginServices.setNbbmCode("U0003");// QSBG0002 waits for U0003 at 领导审批, LC_TY's last step
		Submit_One_Activity one = start(Submit_One_Activity.class, "NBBM", "QSBG0002", "BMMC", "ZHBG_QSBG_JBXX", "DXNM", "LC_TY");
		Ui.waitFor("the dialog to close on no next step", () -> !one.loadingDialog.isShowing());
		assertEquals(0, ((RadioGroup) one.findViewById(R.id.radioGroup)).getChildCount());
	}

	/**
	 * Sets firstValue to a hand-over step, picks one candidate and the simultaneous mode, and
	 * expects a refusal toast, an open screen and no task row for U0001.
	 */
	@Test
	public void handOverStepTakesOnlyOneUserWhenHandledAtOnce() throws Exception {
		StringConstants.firstValue = "HJ_HY3";// 办公室审批: a hand-over step (SFYJ 是)
		Submit_Two_Activity two = stepTwo("HYS0001", "ZHBG_HYS_JBXX");
		ListView candidates = (ListView) two.findViewById(R.id.list_subperson);
		assertEquals("张明", two.removedPersons.get(0)[1]);
		candidates.performItemClick(candidates.getAdapter().getView(0, null, candidates), 0, 0);
		((RadioButton) two.findViewById(R.id.radioButtonSimultaneously)).performClick();
		click(two, "提交");

		assertEquals("移交环节只能选择一个目标用户！", ShadowToast.getTextOfLatestToast());
		assertFalse(two.isFinishing());
		assertEquals(null, db("SELECT NBBM FROM RW WHERE YHNM = 'U0001' AND JLNM = 'HYS0001' AND HJNM = 'HJ_HY3'"));
	}

	/**
	 * For a step with no mode settings, the screen must still check the default radios and allow a
	 * submit, which ends with result 21.
	 */
	@Test
	public void stepWithoutModeSettingsStillBindsTheRadiosAndConfirms() throws Exception {
		StringConstants.firstValue = "HJ_NONE";// a step with no HJ row: the server answers 0123 with an empty Result
		Submit_Two_Activity two = start(Submit_Two_Activity.class, "choicedstateNbbm", StringConstants.firstValue,
				"BMMC", "ZHBG_HYS_JBXX", "NBBM", "HYS0001");
		// Starts the screen directly instead of through stepTwo, because stepTwo waits for the
		// successive radio, which this step never checks.
		Ui.waitFor("the public groups' first users", () -> two.spinner != null && two.removedPersons.size() > 0);
		Ui.waitFor("the radios at the default modes",
				() -> ((RadioButton) two.findViewById(R.id.radioButtonSimultaneously)).isChecked()
						&& ((RadioButton) two.findViewById(R.id.RadioButtonNoSend)).isChecked());
		ListView candidates = (ListView) two.findViewById(R.id.list_subperson);
		candidates.performItemClick(candidates.getAdapter().getView(0, null, candidates), 0, 0);
		click(two, "提交");

		Ui.waitFor("step two to close", two::isFinishing);
		assertEquals(21, shadowOf(two).getResultCode());// the server takes no submit to an unknown step
	}

	/**
	 * Saving without a date must not start step one. After a date and both times are set, saving
	 * stores the meeting and starts step one for its NBBM.
	 */
	@Test
	public void meetingApplicationIsSavedThenGoesToStepOne() throws Exception {
		// as the meeting-application list's add icon starts it
		Sent_HYSQ form = start(Sent_HYSQ.class, "BMMC", "ZHBG_HYS_JBXX");
		form.meetingPlaceSpinner.setSelection(1);
		form.contentEdit.setText("招生工作协调会");
		form.hostEdit.setText("张明");
		form.attendeeEdit.setText("12");
		form.contactEdit.setText("孙丽");
		form.contactPhoneEdit.setText("029-88160002");
		click(form, "保存");// no date picked yet: nothing is saved, step one must not open
		assertEquals(null, shadowOf(form).getNextStartedActivityForResult());

		form.findViewById(R.id.showdate).performClick();
		Ui.waitFor("the date picker", () -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePickerDialog months count from zero, so month 4 here is May, shown as 2030-05-20.
		date.updateDate(2030, 4, 20);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Each row holds a field id, an hour and a minute: 9:00 for the start and 11:30 for the
		// end, stored as 09:00:00 and 11:30:00 on the chosen date.
		for (int[] t : new int[][] { { R.id.showtime, 9, 0 }, { R.id.showtime1, 11, 30 } }) {
			form.findViewById(t[0]).performClick();
			// The isShowing check skips the previous time dialog, which is still the latest dialog
			// until the new one opens.
			Ui.waitFor("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog
					&& ShadowDialog.getLatestDialog().isShowing());
			TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
			time.updateTime(t[1], t[2]);
			time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		}
		assertEquals("2030-05-20", ((TextView) form.findViewById(R.id.showdate)).getText().toString());
		assertEquals("11:30", ((TextView) form.findViewById(R.id.showtime1)).getText().toString());
		click(form, "保存");

		Intent next = shadowOf(form).getNextStartedActivityForResult().intent;
		assertEquals(Submit_One_Activity.class.getName(), next.getComponent().getClassName());
		String id = next.getStringExtra("NBBM");
		// The save runs in the background, so the row is polled; the SQL exception is rethrown
		// unchecked because the lambda cannot throw a checked one.
		Ui.waitFor("the saved meeting", () -> {
			try {
				return db("SELECT NBBM FROM ZHBG_HYS_JBXX WHERE NBBM = ?", id) != null;
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		assertEquals("招生工作协调会", db("SELECT WJBT FROM ZHBG_HYS_JBXX WHERE NBBM = ?", id));
		assertEquals("B201会议室（15人）", db("SELECT HYDD FROM ZHBG_HYS_JBXX WHERE NBBM = ?", id));
		assertEquals("2030-05-20 09:00:00", db("SELECT KSSJ FROM ZHBG_HYS_JBXX WHERE NBBM = ?", id));
		assertEquals("2030-05-20 11:30:00", db("SELECT JSSJ FROM ZHBG_HYS_JBXX WHERE NBBM = ?", id));
		assertEquals("U0001", db("SELECT YHZH FROM ZHBG_HYS_JBXX WHERE NBBM = ?", id));
		// Marks DJSJ so the final assertion shows that opening step one did not save the meeting
		// again.
		dbUpdate("UPDATE ZHBG_HYS_JBXX SET DJSJ = 'saved once' WHERE NBBM = ?", id);

		// Builds step one from the exact Intent the form sent.
		Submit_One_Activity one = Robolectric.buildActivity(Submit_One_Activity.class, next).setup().get();
		RadioGroup steps = (RadioGroup) one.findViewById(R.id.radioGroup);
		Ui.waitFor("the meeting flow's steps", () -> steps.getChildCount() == 2);
		assertEquals("部门审核", ((RadioButton) steps.getChildAt(0)).getText().toString().trim());
		assertEquals("saved once", db("SELECT DJSJ FROM ZHBG_HYS_JBXX WHERE NBBM = ?", id));
	}
}
