/*
 * Robolectric tests of the mail screens against the stub server's database: listing the inbox and
 * opening a mail, the read-mails menu, outbox paging, replying, composing for picked recipients,
 * an empty attachment and a send without recipients. Tests seed or reset rows over JDBC from
 * StubServer.db(), build each screen from the intent its predecessor started, and check afterwards
 * what was written with query. setUp fixes the logged-in user code and display name for every
 * test.
 */
package belviRel.workflow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import belviRel.services.LoginServices;
import belviRel.util.PullDownView;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class MailTest {
	/**
	 * Application context used to build the intents that start each screen.
	 */
	private Application app;

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		app = RuntimeEnvironment.getApplication();
		LoginServices.setNbbmCode("U0001");
		LoginServices.setUserName("张明");
	}

	/**
	 * Binds args to the placeholders in order (JDBC indexes start at 1) and returns every row as
	 * the string values of all its columns; no match gives an empty list. Each call opens and
	 * closes its own connection.
	 */
	private static List<String[]> query(String sql, Object... args) throws Exception {
		try (Connection c = StubServer.ensureStarted().db(); PreparedStatement st = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				st.setObject(i + 1, args[i]);
			}
			List<String[]> rows = new ArrayList<>();
			try (ResultSet rs = st.executeQuery()) {
				while (rs.next()) {
					String[] row = new String[rs.getMetaData().getColumnCount()];
					for (int i = 0; i < row.length; i++) {
						row[i] = rs.getString(i + 1);
					}
					rows.add(row);
				}
			}
			return rows;
		}
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Depth-first search in child order that returns the first TextView whose whole text equals
	 * the given text, or null when none does.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = withText(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the row of the list whose adapter shows the given name (adapter rows are built as the list shows them). */
	private static void clickRow(ListView list, int textId, String name) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Rows without the text view are skipped; getView with a null convertView builds a
			// fresh row on each call, so the clicked view is the one just checked.
			if (row.findViewById(textId) != null && name.equals(text(row, textId))) {
				list.performItemClick(row, i, 0);
				return;
			}
		}
		throw new AssertionError("no row " + name);
	}

	private Email_FrameActivity openMailFrame(Intent intent) {
		Email_FrameActivity frame = Robolectric.buildActivity(Email_FrameActivity.class, intent).setup().get();
		// Tab 0 holds the mail itself; its title is filled after the load, so the wait ends only
		// when fields exist and the title has text.
		Email_InfoActivity info = (Email_InfoActivity) frame.getTabActivity(0);
		Ui.waitFor("mail shown", () -> info.fields != null && info.titleView.getText().length() > 0);
		return frame;
	}

	/**
	 * Builds the same extras an inbox row click produces: dbfl "3", the inbox entry code as NBBM
	 * and the mail code as YJNM.
	 */
	private Intent mailFrameIntent(String entry, String mail) {
		Intent intent = new Intent(app, Email_FrameActivity.class);
		intent.putExtra("dbfl", "3");
		intent.putExtra("NBBM", entry);
		intent.putExtra("YJNM", mail);
		return intent;
	}

	@Test
	public void inboxListsMailsThenOpeningOneShowsItMarksItReadAndDownloadsItsAttachment() throws Exception {
		try (Connection c = StubServer.ensureStarted().db()) {
			// SJ0005 is forced unread so that opening it below can be shown to set YDZT to "1",
			// whatever earlier tests did.
			c.createStatement().executeUpdate("UPDATE SJX SET YDZT = '0' WHERE NBBM = 'SJ0005'");
		}
		// Keyed by inbox entry code, so each shown row can be checked whatever order the list
		// uses.
		Map<String, String[]> inbox = new HashMap<>();
		for (String[] r : query("SELECT S.NBBM, Y.YJBT, S.YDZT FROM SJX S JOIN YJ Y ON Y.YJNM = S.YJNM WHERE S.YHNM = 'U0001'")) {
			inbox.put(r[0], r);
		}
		Intent intent = new Intent(app, Email_ManageActivity.class);
		intent.putExtra("uno", "U0001");
		intent.putExtra("dbfl", "3");
		intent.putExtra("cllx", "1");
		Email_ManageActivity list = Robolectric.buildActivity(Email_ManageActivity.class, intent).setup().get();
		Ui.waitFor("inbox loaded", () -> list.mails.size() == inbox.size());

		ListView listView = list.pullDownView.getListView();
		// The pull-down header takes list position 0, so mail i shows at adapter position i + 1.
		assertSame(list.mails.get(0), listView.getItemAtPosition(1));
		int sj0005 = -1;
		for (int i = 0; i < list.mails.size(); i++) {
			String[] expected = inbox.get(list.mails.get(i)[0]);
			View row = listView.getAdapter().getView(i + 1, null, listView);
			assertEquals(expected[1], text(row, R.id.newscontent));
			// A YDZT of "0" must give a status text that starts with the unread label; anything
			// else must give the read label.
			assertTrue(text(row, R.id.HJMC).startsWith("0".equals(expected[2]) ? "未读" : "已读"));
			if ("SJ0005".equals(expected[0])) {
				sj0005 = i;
				assertTrue(text(row, R.id.HJMC).startsWith("未读"));
			}
		}
		assertTrue(inbox.keySet().containsAll(List.of("SJ0001", "SJ0003", "SJ0005")));

		// The click targets sj0005 + 1 for the same header offset.
		listView.performItemClick(listView.getAdapter().getView(sj0005 + 1, null, listView), sj0005 + 1, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(Email_FrameActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("SJ0005", opened.getStringExtra("NBBM"));
		assertEquals("YJ0003", opened.getStringExtra("YJNM"));

		Email_FrameActivity frame = openMailFrame(opened);
		Email_InfoActivity info = (Email_InfoActivity) frame.getTabActivity(0);
		assertEquals("报销单据已收到", info.titleView.getText().toString());
		assertEquals("您的报销单据已收到，正在审核。", info.contentView.getText().toString());
		assertEquals("赵磊", info.fromUserView.getText().toString());
		assertEquals("该邮件有1个附件", info.fileView.getText().toString());
		// Opening the mail wrote the read state back to the database.
		assertEquals("1", query("SELECT YDZT FROM SJX WHERE NBBM = 'SJ0005'").get(0)[0]);

		// text2 switches the frame to tab 1, the attachments.
		frame.findViewById(R.id.text2).performClick();
		Email_AttachmentActivity attachments = (Email_AttachmentActivity) frame.getTabActivity(1);
		Ui.waitFor("attachments listed", () -> attachments.adapter != null);
		ListView attachList = (ListView) attachments.findViewById(R.id.attachListView);
		assertEquals(1, attachList.getAdapter().getCount());
		File file = new File(Environment.getExternalStorageDirectory(), "moa/报销单据清单.txt");
		// The old file is removed first, so the content check proves this download wrote it.
		file.delete();
		clickRow(attachList, R.id.newscontent, "报销单据清单.txt");
		// The hidden progress dialog marks the end of the download.
		Ui.waitFor("attachment downloaded", () -> !attachments.progressDialog.isShowing());
		assertEquals("报销单据清单：差旅费发票 3 张\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	private static List<String> titles(List<String[]> rows) {
		List<String> out = new ArrayList<>();
		for (String[] r : rows) {
			out.add(r[0]);
		}
		return out;
	}

	/** The titles that the outbox's rows show; the pull-down header stands before them. */
	private static List<String> shownTitles(Email_SendActivity outbox, ListView list) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < outbox.mails.size(); i++) {
			out.add(text(list.getAdapter().getView(i + 1, null, list), R.id.newscontent));
		}
		return out;
	}

	@Test
	public void mailTabMenuOpensTheReadMails() throws Exception {
		Intent intent = new Intent(app, Email_ManageActivity.class);
		intent.putExtra("uno", "U0001");
		intent.putExtra("dbfl", "3");
		intent.putExtra("cllx", "1");
		Email_ManageActivity tab = Robolectric.buildActivity(Email_ManageActivity.class, intent).setup().get();
		((View) withText(tab.getWindow().getDecorView(), "菜单").getParent()).performClick();
		EmailMenuDialog menu = Robolectric.buildActivity(EmailMenuDialog.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		menu.findViewById(R.id.btnMenu2).performClick();

		Email_ManageActivity read = Robolectric.buildActivity(Email_ManageActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		List<String[]> expected = query("SELECT NBBM FROM SJX WHERE YHNM = 'U0001' AND YDZT = '1'");
		Ui.waitFor("the read mails", () -> read.mails.size() == expected.size());
		for (String[] mail : read.mails) {
			assertEquals("1", mail[4]);
		}
	}

	@Test
	public void outboxListsTheSentMailsAndPagesWithItsButtons() throws Exception {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// The outbox is reached after a real login with the demo account, the same way a user gets
		// there.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent(app, LoginActivity.class)).setup().get();
		login.uidEdit.setText("demo");
		login.pwdEdit.setText("123456");
		login.loginButton.performClick();
		Ui.waitFor("logged in", () -> shadowOf(login).peekNextStartedActivity() != null);
		try (Connection c = StubServer.ensureStarted().db();
				PreparedStatement st = c.prepareStatement("INSERT INTO YJ VALUES (?, ?, ?, 'U0001', '张明', 'U0002', '李伟', ?)")) {
			// Running i from 10 to 29 keeps the seconds at two digits, so the timestamps 00:00:10
			// to 00:00:29 sort correctly as text and YJT29 is the newest mail.
			for (int i = 10; i < 30; i++) {
				st.setString(1, "YJT" + i);
				st.setString(2, "发件测试 " + i);
				st.setString(3, "发件内容 " + i);
				st.setString(4, "2030-01-01 00:00:" + i);
				st.executeUpdate();
			}
			// The one attachment belongs to YJT29, the mail opened below.
			c.createStatement().executeUpdate("INSERT INTO WJ VALUES ('FJT29', 'YJT29', '32', '发件附件.txt', X'31', '2030-01-01 00:00:00')");
		}
		try {
			// Sorted newest first like the outbox; the 20 inserted mails fill the first 20 places,
			// ahead of the older fixture mails.
			List<String[]> sent = query("SELECT YJBT FROM YJ WHERE FSNM = 'U0001' ORDER BY FSSJ DESC, YJNM");
			Email_SendActivity outbox = Robolectric.buildActivity(Email_SendActivity.class, new Intent(app, Email_SendActivity.class)).setup().get();
			ListView list = ((PullDownView) outbox.findViewById(R.id.news_list)).getListView();
			Ui.waitFor("page 1", () -> !outbox.progressDialog.isShowing() && list.getAdapter() != null);
			// Page 1 holds 20 rows, and page 2 must show every remaining sent mail.
			assertEquals(titles(sent.subList(0, 20)), shownTitles(outbox, list));

			outbox.findViewById(R.id.imgNext).performClick();
			Ui.waitFor("page 2", () -> !outbox.progressDialog.isShowing());
			assertEquals(titles(sent.subList(20, sent.size())), shownTitles(outbox, list));

			outbox.findViewById(R.id.imgFirst).performClick();
			Ui.waitFor("page 1 again", () -> !outbox.progressDialog.isShowing());
			// Position 1 is the first row after the header, the newest mail YJT29.
			list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
			Email_FrameActivity frame = openMailFrame(shadowOf(outbox).getNextStartedActivity());
			Email_InfoActivity info = (Email_InfoActivity) frame.getTabActivity(0);
			assertEquals("发件测试 29", info.titleView.getText().toString());
			assertEquals("发件内容 29", info.contentView.getText().toString());
			assertEquals("张明", info.fromUserView.getText().toString());
			assertEquals("李伟", info.toUserView.getText().toString());
			assertEquals("该邮件有1个附件", info.fileView.getText().toString());
			frame.findViewById(R.id.text2).performClick();
			Email_AttachmentActivity attachments = (Email_AttachmentActivity) frame.getTabActivity(1);
			Ui.waitFor("attachments listed", () -> attachments.adapter != null);
			ListView attachList = (ListView) attachments.findViewById(R.id.attachListView);
			assertEquals(1, attachList.getAdapter().getCount());
			assertEquals("发件附件.txt", text(attachList.getAdapter().getView(0, null, attachList), R.id.newscontent));
		} finally {
			try (Connection c = StubServer.ensureStarted().db()) {
				c.createStatement().executeUpdate("DELETE FROM WJ WHERE NBBM = 'FJT29'");
				c.createStatement().executeUpdate("DELETE FROM YJ WHERE YJNM LIKE 'YJT%'");
			}
		}
	}

	@Test
	public void replyGoesToTheOriginalSender() throws Exception {
		Email_FrameActivity frame = openMailFrame(mailFrameIntent("SJ0005", "YJ0003"));
		// The san button starts the reply screen for the open mail.
		frame.findViewById(R.id.san).performClick();
		Intent replyIntent = shadowOf(frame).getNextStartedActivity();
		assertEquals(Email_ReplyActivity.class.getName(), replyIntent.getComponent().getClassName());

		Email_ReplyActivity reply = Robolectric.buildActivity(Email_ReplyActivity.class, replyIntent).setup().get();
		// Replying to YJ0003 addresses its sender, with the reply prefix in front of the original
		// subject.
		assertEquals("赵磊", reply.toUserView.getText().toString());
		assertEquals("答复：报销单据已收到", reply.titleEdit.getText().toString());
		reply.contentEdit.setText("MailTest：已知悉，谢谢。");
		reply.findViewById(R.id.BtnOperation).performClick();
		Ui.waitFor("reply sent", reply::isFinishing);

		// The body text is unique to this test, so exactly one mail must match.
		List<String[]> sent = query("SELECT YJNM, YJBT, FSNM, JSNM FROM YJ WHERE YJNR = ?", "MailTest：已知悉，谢谢。");
		assertEquals(1, sent.size());
		assertEquals("答复：报销单据已收到", sent.get(0)[1]);
		assertEquals("U0001", sent.get(0)[2]);
		List<String[]> entries = query("SELECT YHNM, YDZT FROM SJX WHERE YJNM = ?", sent.get(0)[0]);
		assertEquals(1, entries.size());
		// The reply creates one unread inbox entry, for U0004 only.
		assertArrayEquals(new String[] { "U0004", "0" }, entries.get(0));
	}

	@Test
	public void composeWithPickedRecipientsAsksForASubjectThenSendsOneInboxEntryEach() throws Exception {
		Intent intent = new Intent(app, Emal_Transmit.class);
		intent.putExtra("dbfl", "0");
		intent.putExtra("uno", "U0001");
		Emal_Transmit compose = Robolectric.buildActivity(Emal_Transmit.class, intent).setup().get();

		compose.findViewById(R.id.one).performClick();
		// The picker is started for a result, so its intent is taken from the for-result record.
		Intent pickIntent = shadowOf(compose).getNextStartedActivityForResult().intent;
		assertEquals(Email_Submit_Activity.class.getName(), pickIntent.getComponent().getClassName());
		Email_Submit_Activity picker = Robolectric.buildActivity(Email_Submit_Activity.class, pickIntent).setup().get();
		// The group's users load after setup; the wait ends once the spinner exists and the
		// candidate list has entries.
		Ui.waitFor("group users listed", () -> picker.spinner != null && picker.removedList.size() > 0);
		assertEquals("常用联系人", picker.spinner.getSelectedItem());
		ListView candidates = (ListView) picker.findViewById(R.id.list_SelectPerson);
		clickRow(candidates, R.id.person_name, "李伟");
		clickRow(candidates, R.id.person_name, "王芳");
		withText(picker.getWindow().getDecorView(), "提交").performClick();
		Ui.waitFor("picker closed", picker::isFinishing);

		// Robolectric does not deliver results between built activities, so the picker's result
		// code and intent are handed to the compose screen here.
		shadowOf(compose).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals("李伟,王芳", compose.toUserView.getText().toString());
		compose.findViewById(R.id.BtnOperation).performClick();// no subject yet
		assertEquals("请输入收件人或邮件主题！", ShadowToast.getTextOfLatestToast());
		// token is the mail code this compose screen will use, so no YJ row with it means nothing
		// was sent.
		assertTrue(query("SELECT YJNM FROM YJ WHERE YJNM = ?", compose.token).isEmpty());
		compose.titleEdit.setText("MailTest 新邮件");
		compose.contentEdit.setText("请查收。");
		compose.findViewById(R.id.BtnOperation).performClick();
		Ui.waitFor("mail sent", compose::isFinishing);

		List<String[]> sent = query("SELECT YJNM, FSNM, YJNR FROM YJ WHERE YJBT = ?", "MailTest 新邮件");
		assertEquals(1, sent.size());
		assertArrayEquals(new String[] { compose.token, "U0001", "请查收。" }, sent.get(0));
		// Ordered by YHNM so that the two picked recipients, U0002 and U0003, come back in a fixed
		// order, each with an unread entry.
		List<String[]> entries = query("SELECT YHNM, YDZT FROM SJX WHERE YJNM = ? ORDER BY YHNM", compose.token);
		assertEquals(2, entries.size());
		assertArrayEquals(new String[] { "U0002", "0" }, entries.get(0));
		assertArrayEquals(new String[] { "U0003", "0" }, entries.get(1));
	}

	@Test
	public void emptyAttachmentEndsTheDownloadWithTheFailureToast() throws Exception {
		try (Connection c = StubServer.ensureStarted().db()) {
			// X'' is a zero-byte attachment on YJ0003, the mail that the test opens.
			c.createStatement().executeUpdate("INSERT INTO WJ VALUES ('FJT_EMPTY', 'YJ0003', '32', '空附件.txt', X'', '2030-01-01 00:00:00')");
		}
		try {
			Email_FrameActivity frame = openMailFrame(mailFrameIntent("SJ0005", "YJ0003"));
			frame.findViewById(R.id.text2).performClick();
			Email_AttachmentActivity attachments = (Email_AttachmentActivity) frame.getTabActivity(1);
			Ui.waitFor("attachments listed", () -> attachments.adapter != null);
			clickRow((ListView) attachments.findViewById(R.id.attachListView), R.id.newscontent, "空附件.txt");
			Ui.waitFor("the download ended", () -> !attachments.progressDialog.isShowing());
			assertEquals("获取信息失败，请检查网络或请稍候再试。", ShadowToast.getTextOfLatestToast());
		} finally {
			try (Connection c = StubServer.ensureStarted().db()) {
				c.createStatement().executeUpdate("DELETE FROM WJ WHERE NBBM = 'FJT_EMPTY'");
			}
		}
	}

	@Test
	public void sendWithoutRecipientIsRefused() throws Exception {
		Emal_Transmit compose = Robolectric.buildActivity(Emal_Transmit.class, new Intent(app, Emal_Transmit.class)).setup().get();
		compose.titleEdit.setText("MailTest 无收件人");
		compose.findViewById(R.id.BtnOperation).performClick();
		// The refusal comes from a screen started with no extras and no recipient, even though a
		// subject is set.
		Ui.waitFor("refusal shown", () -> "请输入收件人或邮件主题！".equals(ShadowToast.getTextOfLatestToast()));

		assertFalse(compose.isFinishing());
		assertFalse(compose.progressDialog.isShowing());
		// Neither a progress dialog nor a stored mail may result from the refused send.
		assertTrue(query("SELECT YJNM FROM YJ WHERE YJBT = ?", "MailTest 无收件人").isEmpty());
	}
}
