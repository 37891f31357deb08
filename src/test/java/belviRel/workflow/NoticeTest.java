/*
 * Checks that opening a to-read announcement shows its fields in the notice tab, hides the action
 * bar, closes the wait dialog and moves the task RW0008 from the to-read state to the read state.
 * taskState reads that state straight from the RW table before and after, and the frame is built
 * with the extras the to-do list would send.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;

import belviRel.services.LoginServices;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	private static String taskState(String task) throws Exception {
		try (Connection c = StubServer.ensureStarted().db();
				PreparedStatement ps = c.prepareStatement("SELECT ZTBJ FROM RW WHERE NBBM = ?")) {
			ps.setString(1, task);
			try (ResultSet rs = ps.executeQuery()) {
				// The result of next() is not checked, so a missing task makes getString throw
				// instead of returning null.
				rs.next();
				return rs.getString(1);
			}
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void toReadNoticeShowsItsFieldsAndIsMarkedRead() throws Exception {
		assertEquals("待查阅", taskState("RW0008"));

		// The frame and extras TodoList_ManageActivity.openItem starts for a ZHBG_GGTZ_JBXX row.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZYDH_FrameActivity.class);
		intent.putExtra("uno", "U0001");
		intent.putExtra("dbfl", "01");
		intent.putExtra("DXNM", "LC_TY");
		intent.putExtra("WJBT", "关于五一劳动节放假的通知");
		intent.putExtra("NBBM", "GGTZ0001");
		intent.putExtra("BMMC", "ZHBG_GGTZ_JBXX");
		// Only create() runs here, which stops the lifecycle before start so the notice can be
		// inspected while its loads are still pending.
		ActivityController<ZYDH_FrameActivity> controller = Robolectric.buildActivity(ZYDH_FrameActivity.class, intent).create();
		ZYDH_FrameActivity frame = controller.get();
		assertEquals("公告通知", text(frame, R.id.dispTitle));
		GGTZ_InfoActivity notice = (GGTZ_InfoActivity) frame.getTabActivity(0);
		assertTrue("no wait dialog while the notice loads", notice.progressDialog.isShowing());
		// The layout hides the action bar: show it before the loads run, so the state read (0000) must hide it.
		View bar = notice.findViewById(R.id.layout_topmen);
		bar.setVisibility(View.VISIBLE);
		// The remaining lifecycle steps let the loads finish, which hides the bar and the wait
		// dialog.
		controller.start().postCreate(null).resume().visible();
		Ui.waitFor("state 0000 hides the action bar", () -> bar.getVisibility() == View.GONE);
		assertFalse(notice.progressDialog.isShowing());

		assertEquals("公告", text(notice, R.id.txtFWLX));
		assertEquals("办公室", text(notice, R.id.txtSQDW));
		assertEquals("李伟", text(notice, R.id.txtLXR));
		assertEquals("13800000004", text(notice, R.id.txtLXDH));
		assertEquals("关于五一劳动节放假的通知", text(notice, R.id.txtTZBT));
		assertEquals("2024-05-21", text(notice, R.id.txtSQSJ));
		assertEquals("无", text(notice, R.id.txtBZXX));
		// Viewing the notice wrote the read state back to the task.
		assertEquals("已查阅", taskState("RW0008"));
	}
}
