/*
 * Opens outgoing document XZFW0001 through MsgFrameActivity with the to-do list's extras, then
 * checks it tab by tab: detail fields and the operation button, the main text opening in the PDF
 * reader, the attachment list, and the progress records. Tabs are fetched with getTabActivity at
 * indexes 0 to 2. The progress screen is started by the frame's san view. Every tab loads from the
 * stub server in the background, so each check waits first.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import belviRel.services.LoginServices;
import testsupport.StubServer;
import testsupport.Ui;

/** The outgoing document XZFW0001 (U0001's task at 部门审核, ANYC 0011) opened as the to-do list opens it. */
@RunWith(RobolectricTestRunner.class)
public class RecordDetailTest {

	/**
	 * The user code decides which task the detail finds, and so whether 处理 is offered.
	 */
	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	/** The Intent of TodoList_ManageActivity.openItem for the list row of XZFW0001. */
	private static MsgFrameActivity openFrame() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgFrameActivity.class);
		intent.putExtra("uno", (String) null);
		intent.putExtra("dbfl", "04");
		intent.putExtra("DXNM", "LC_FW");
		intent.putExtra("WJBT", "关于2024年暑假放假安排的通知");
		intent.putExtra("NBBM", "XZFW0001");
		intent.putExtra("BMMC", "ZHBG_XZFW_JBXX");
		return Robolectric.buildActivity(MsgFrameActivity.class, intent).setup().get();
	}

	/**
	 * Reads an activity's text view; the overload further down reads from an adapter row.
	 */
	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * With U0001's task at 部门审核, the operation bar shows 处理 and hides the submit button.
	 */
	@Test
	public void detailTabShowsServerFieldsAndDealOperation() {
		MsgFrameActivity frame = openFrame();
		MsgInfoActivity info = (MsgInfoActivity) frame.getTabActivity(0);

		// The bar's becoming visible is the signal that the record's load has finished.
		Ui.waitFor("the operation bar", () -> info.findViewById(R.id.layout_topmen).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, info.operationButton.getVisibility());
		assertEquals(View.GONE, info.submitButton.getVisibility());
		assertEquals("校发〔2024〕11号", text(info, R.id.txtFWWH));
		assertEquals("教务处", text(info, R.id.txtYGBM));
		assertEquals("2024-05-06", text(info, R.id.txtTJSJ));
		assertEquals("孙丽", text(info, R.id.txtYGRM));
		assertEquals("处理", info.operationButton.getText().toString());
	}

	@Test
	public void mainTextTabOpensThePdfInTheReader() {
		// The main text is saved to external storage before it opens, which needs the storage
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MsgFrameActivity frame = openFrame();
		MainTextActivity text = (MainTextActivity) frame.getTabActivity(1);
		Ui.waitFor("the main text's name", () -> "暑假放假安排.pdf".equals(text(text, R.id.txtFileName)));

		text.findViewById(R.id.btnDownload).performClick();

		// The frame, not the tab, starts the reader; peek leaves the Intent in place for the
		// getNextStartedActivity call below.
		Ui.waitFor("the PDF reader", () -> {
			Intent next = shadowOf(frame).peekNextStartedActivity();
			return next != null && Read_PDFView.class.getName().equals(next.getComponent().getClassName());
		});
		Read_PDFView reader = Robolectric.buildActivity(Read_PDFView.class, shadowOf(frame).getNextStartedActivity())
				.setup().get();
		// The document opens on its first page of three.
		assertEquals("1/3", text(reader, R.id.pageInfo));

		View page = reader.findViewById(R.id.pdfView);
		// A tap at x = width - 1, y = 1 lands on the right edge and turns the page, so 1/3 becomes
		// 2/3.
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() - 1, 1, 0));
		page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, page.getWidth() - 1, 1, 0));
		assertEquals("2/3", text(reader, R.id.pageInfo));
	}

	@Test
	public void attachmentsTabListsTheRecordsFiles() {
		MsgFrameActivity frame = openFrame();
		AttachmentActivity att = (AttachmentActivity) frame.getTabActivity(2);
		ListView list = (ListView) att.findViewById(R.id.attachListView);

		// The adapter is set only after the list arrives, so it is checked for null before its
		// count.
		Ui.waitFor("two attachments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		// Each attachment is an array with the id at index 0 and the file name at index 1.
		assertEquals("放假安排表.txt", att.attachments.get(0)[1]);
		assertEquals("FJ0002", att.attachments.get(1)[0]);
		assertEquals("值班电话.txt", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.newscontent))
				.getText().toString());
	}

	@Test
	public void progressRecordsListTheSteps() {
		MsgFrameActivity frame = openFrame();
		frame.findViewById(R.id.san).performClick();
		// The click starts the records screen at once, so nothing is awaited.
		Intent started = shadowOf(frame).getNextStartedActivity();
		assertEquals(ProgressRecords.class.getName(), started.getComponent().getClassName());

		ProgressRecords records = Robolectric.buildActivity(ProgressRecords.class, started).setup().get();
		ListView list = (ListView) records.findViewById(R.id.progress_list);
		// Finished steps fill progress_did and pending ones fill progress_todo, as the two rows
		// show.
		Ui.waitFor("two steps", () -> list.getAdapter().getCount() == 2);
		View first = list.getAdapter().getView(0, null, list);
		View second = list.getAdapter().getView(1, null, list);
		assertEquals("拟稿", text(first, R.id.progress_name));
		assertEquals("李伟", text(first, R.id.progress_did));
		assertEquals("部门审核", text(second, R.id.progress_name));
		assertEquals("张明", text(second, R.id.progress_todo));
	}

	/**
	 * Reads a text view inside a row built by the list's adapter.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
