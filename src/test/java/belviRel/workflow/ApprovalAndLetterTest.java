/*
 * Robolectric tests that open records of U0001 inside their frame activities and check the fields
 * and buttons of the detail forms. tab builds the frame with the extras set in the Intent below
 * and returns the activity of its first tab. form waits until the operation bar is visible. The
 * tests compare field texts with the stub server's data and click buttons. nextStarted then gives
 * the Intent that was started, and its target and extras are checked. Rows added or changed in the
 * stub database are undone in finally blocks.
 */
package belviRel.workflow;

import static belviRel.workflow.TodoListTest.nextStarted;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belviRel.services.LoginServices;
import belviRel.xawymoa.XZXX_InfoActivity;
import testsupport.StubServer;
import testsupport.Ui;

/** Record forms of U0001, each opened in its frame with the Intent of TodoList_ManageActivity.openItem (flow LC_TY). */
@RunWith(RobolectricTestRunner.class)
public class ApprovalAndLetterTest {

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	/** A record's detail tab, in its frame. */
	private static Activity tab(Class<? extends TabPageActivity> frame, String title, String id, String table) {
		// The extras are those listed in the class comment's Intent: user, dbfl, flow DXNM, title
		// WJBT, record NBBM and table BMMC.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), frame).putExtra("uno", "U0001").putExtra("dbfl", "01")
				.putExtra("DXNM", "LC_TY").putExtra("WJBT", title).putExtra("NBBM", id).putExtra("BMMC", table);
		// setup runs the frame through its lifecycle, so buildTabs has already started the tab
		// activities when getTabActivity(0) is called.
		return Robolectric.buildActivity(frame, intent).setup().get().getTabActivity(0);
	}

	/** A record's form: the detail tab of its frame, once the record's state has set the operation bar. */
	private static Activity form(Class<? extends TabPageActivity> frame, String title, String id, String table) {
		Activity form = tab(frame, title, id, table);
		// The bar becomes visible only after the record's state has loaded, so buttons checked
		// before this wait could still show their initial visibility.
		Ui.waitFor("the operation bar", () -> form.findViewById(R.id.layout_topmen).getVisibility() == View.VISIBLE);
		return form;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void contractApprovalShowsTheContractAndItsDealButtonOpensTheDealScreen() {
		// RW0016: U0001's contract HTSP0001 at 部门审核, to deal (ANYC 0011)
		HTSP_Activity form = (HTSP_Activity) form(MsgFrameActivity.class, "教学楼维修工程合同", "HTSP0001", "ZHBG_HTSP_JBXX");
		assertEquals("教学楼维修工程合同", text(form, R.id.txtHTMC));
		assertEquals("HT2024-001", text(form, R.id.txtHTBH));
		assertEquals("150000", text(form, R.id.txtHTJE));
		assertEquals("王芳", text(form, R.id.txtFZR));
		// For this record the submit button stays hidden and the operation button is the one
		// clicked.
		assertEquals(View.GONE, form.submitButton.getVisibility());

		form.operationButton.performClick();// 处理
		// The started Intent must target DocDealActivity and carry the record id and table, as
		// OpenDocDealListener sets them.
		Intent deal = nextStarted();
		assertEquals(DocDealActivity.class.getName(), deal.getComponent().getClassName());
		assertEquals("HTSP0001", deal.getStringExtra("NBBM"));
		assertEquals("ZHBG_HTSP_JBXX", deal.getStringExtra("BMMC"));
	}

	@Test
	public void schoolMailboxLetterShowsItsFieldsAndItsSendButtonOpensStepOne() throws Exception {
		// a letter dealt at 部门审核 and waiting to be sent on (ANYC 1100)
		try (Connection c = StubServer.ensureStarted().db(); PreparedStatement ps = c.prepareStatement(
				"INSERT INTO RW VALUES ('RW_LETTER', 'U0001', ?, 'ZHBG_XZXX_JBXX', ?, '2024-05-15 10:00:00', 'HJ_TY2', '部门审核', "
						+ "'LC_TY', '待处理', '1100', '', '')")) {
			// The two parameters are the record id and the title in the RW row; the other columns
			// are fixed in the SQL.
			ps.setString(1, "XZXX0001");
			ps.setString(2, "关于食堂就餐环境的建议");
			ps.executeUpdate();
		}
		Activity letter = form(ZYDH_FrameActivity.class, "关于食堂就餐环境的建议", "XZXX0001", "ZHBG_XZXX_JBXX");
		// The ZYDH frame must pick XZXX_InfoActivity as the detail tab for the ZHBG_XZXX_JBXX
		// table.
		assertEquals(XZXX_InfoActivity.class, letter.getClass());
		assertEquals("XX2024001", text(letter, R.id.txtXJBH));
		assertEquals("王芳", text(letter, R.id.txtYHXM));
		assertEquals("2024-05-15", text(letter, R.id.txtLYSJ));
		assertEquals("关于食堂就餐环境的建议", text(letter, R.id.txtWJBT));
		assertEquals("来访", text(letter, R.id.txtLYLX));
		// The operation button is hidden for this record, and sending goes through
		// BtnOperation_submit.
		assertEquals(View.GONE, letter.findViewById(R.id.BtnOperation).getVisibility());

		letter.findViewById(R.id.BtnOperation_submit).performClick();// 发往
		Intent send = nextStarted();
		assertEquals(Submit_One_Activity.class.getName(), send.getComponent().getClassName());
		assertEquals("XZXX0001", send.getStringExtra("NBBM"));
		assertEquals("ZHBG_XZXX_JBXX", send.getStringExtra("BMMC"));
		// DXNM must carry the flow code LC_TY from the frame's Intent through to the submit
		// screen.
		assertEquals("LC_TY", send.getStringExtra("DXNM"));
	}

	@Test
	public void schoolFileTaskShowsItsDealButton() throws Exception {
		// The RW row has the same form as in the letter test, but uses a code under which the
		// operation button must be visible.
		update("INSERT INTO RW VALUES ('RW_BGZL', 'U0001', 'BGZL0001', 'GGZY_BGZL_JBXX', '学校2024年工作要点', '2024-05-12 10:00:00', "
				+ "'HJ_TY2', '部门审核', 'LC_TY', '待处理', '0011', '', '')");
		try {
			Activity file = form(MsgFrameActivity.class, "学校2024年工作要点", "BGZL0001", "GGZY_BGZL_JBXX");
			assertEquals(BGZL_InfoActivity.class, file.getClass());
			assertEquals(View.VISIBLE, file.findViewById(R.id.BtnOperation).getVisibility());
		} finally {
			update("DELETE FROM RW WHERE NBBM = 'RW_BGZL'");
		}
	}

	@Test
	public void unansweredLetterAndUndatedIncomingDocumentOpen() throws Exception {
		// Blanking these dates checks that a form still opens and shows an empty field when a date
		// is missing.
		update("UPDATE ZHBG_XZXX_JBXX SET HFSJ = '' WHERE NBBM = 'XZXX0002'");
		update("UPDATE ZHBG_SWGL_JBXX SET SWRQ = '' WHERE NBBM = 'SWGL0001'");
		try {
			Activity letter = tab(ZYDH_FrameActivity.class, "关于图书馆延长开放时间的建议", "XZXX0002", "ZHBG_XZXX_JBXX");
			// tab is used instead of form, so the wait is on a field that the record's data fills.
			Ui.waitFor("the letter", () -> !text(letter, R.id.txtLYSJ).isEmpty());
			assertEquals("2024-05-20", text(letter, R.id.txtLYSJ));
			assertEquals("", text(letter, R.id.txtHFSJ));

			Activity doc = tab(ShouwenFrameActivity.class, "省教育厅关于做好2024年招生工作的通知", "SWGL0001", "ZHBG_SWGL_JBXX");
			Ui.waitFor("the document", () -> !text(doc, R.id.txtLWZH).isEmpty());
			assertEquals("2024-05-12", text(doc, R.id.txtFWRQ));
			assertEquals("", text(doc, R.id.txtSWRQ));
		} finally {
			// Puts back the original dates so other tests see the unchanged rows.
			update("UPDATE ZHBG_XZXX_JBXX SET HFSJ = '2024-05-20 09:30:00' WHERE NBBM = 'XZXX0002'");
			update("UPDATE ZHBG_SWGL_JBXX SET SWRQ = '2024-05-12 09:30:00' WHERE NBBM = 'SWGL0001'");
		}
	}

	private static void update(String sql) throws Exception {
		try (Connection c = StubServer.ensureStarted().db()) {
			// Runs one statement on a new connection that try-with-resources closes; the Statement
			// itself is not closed here.
			c.createStatement().executeUpdate(sql);
		}
	}
}
