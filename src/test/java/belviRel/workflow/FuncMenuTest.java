package belviRel.workflow;

import static belviRel.workflow.TodoListTest.column;
import static belviRel.workflow.TodoListTest.db;
import static belviRel.workflow.TodoListTest.entries;
import static belviRel.workflow.TodoListTest.listOf;
import static belviRel.workflow.TodoListTest.nextStarted;
import static belviRel.workflow.TodoListTest.shown;
import static belviRel.workflow.TodoListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import belviRel.services.LoginServices;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class FuncMenuTest {

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	@Test
	public void homeBadgesShowPendingAndToReadCounts() throws Exception {
		ActivityController<Func_selector> screen = Robolectric.buildActivity(Func_selector.class,
				new Intent(RuntimeEnvironment.getApplication(), Func_selector.class).putExtra("uno", "U0001")).setup();
		Func_selector home = screen.get();
		// All five tiles must exist before the pause/resume cycle; after it, the badge texts are
		// expected to equal the pending and to-read counts.
		Ui.waitFor("the tiles", () -> home.gridView.getChildCount() == 5);
		screen.pause().resume();
		// The counts become strings because they are compared with TextView text; for example,
		// three pending entries give "3".
		String pending = String.valueOf(entries("待处理").size());
		String toRead = String.valueOf(entries("待查阅").size());

		// The badges can still be null while the screen loads, so the null checks come first and
		// keep getText from throwing inside the polling lambda.
		Ui.waitFor("both badges", () -> home.badgeView1 != null && home.badgeView2 != null
				&& pending.equals(home.badgeView1.getText().toString()) && toRead.equals(home.badgeView2.getText().toString()));
		assertTrue(home.badgeView1.isShown());
		assertTrue(home.badgeView2.isShown());
	}

	@Test
	public void favouritesTileListsTheUsersFavouritesAndOpensTheRecord() throws Exception {
		// The intent is taken from the tab tagged "3" of a real MainActivity, so the menu receives
		// exactly the extras that tab gives it.
		Intent tab = shadowOf(shadowOf(Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("uno", "U0001")).setup().get().tabHost)
				.getSpecByTag("3")).getContentAsIntent();
		Func_HyglActivity menu = Robolectric.buildActivity(Func_HyglActivity.class, tab).setup().get();
		// Grid position 2 is the favourites tile.
		tap((GridView) menu.findViewById(R.id.func_selector), 2);
		TableAllList_ManageActivity list = Robolectric.buildActivity(TableAllList_ManageActivity.class,
				shadowOf(menu).getNextStartedActivity()).setup().get();
		// Newest DJSJ first, with NBBM breaking ties; the columns are the title, the record code
		// and the table name, which the opened intent must carry as WJBT, NBBM and BMMC.
		List<String[]> expected = db("SELECT WJBT, JLNM, BMMC FROM GRBG_GRBG_GRSC WHERE YHZH = 'U0001' ORDER BY DJSJ DESC, NBBM");
		Ui.waitFor("the favourites", () -> list.rows.size() == expected.size());
		assertEquals(column(expected, 0), shown(listOf(list), list.adapter, R.id.newscontent));

		// List position 1 holds the first expected row (index 0), so one row stands before the
		// records.
		tap(listOf(list), 1);
		Intent opened = nextStarted();
		assertEquals(expected.get(0)[1], opened.getStringExtra("NBBM"));
		assertEquals(expected.get(0)[2], opened.getStringExtra("BMMC"));
		assertEquals(expected.get(0)[0], opened.getStringExtra("WJBT"));
	}

	/**
	 * Opens the public-info menu, taps its tile 0 and builds the document list from the intent
	 * that tap started.
	 */
	private static AllList_ManageActivity publicDocuments() {
		Func_GgxxActivity menu = Robolectric.buildActivity(Func_GgxxActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), Func_GgxxActivity.class).putExtra("uno", "U0001")).setup().get();
		tap((GridView) menu.findViewById(R.id.func_selector), 0);
		return Robolectric.buildActivity(AllList_ManageActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	@Test
	public void publicDocumentsShowTheTablesRecordsAndOpenOne() throws Exception {
		AllList_ManageActivity list = publicDocuments();
		List<String[]> expected = db("SELECT WJBT, NBBM FROM GGZY_GZZD_JBXX ORDER BY DJSJ DESC, NBBM");
		// Both conditions are needed: the shown helper reads through the adapter, which may be set
		// after the items arrive.
		Ui.waitFor("the documents", () -> list.items.size() == expected.size() && listOf(list).getAdapter() != null);
		assertEquals(column(expected, 0), shown(listOf(list), list.adapter, R.id.newscontent));

		tap(listOf(list), 1);
		Intent opened = nextStarted();
		assertEquals(MsgFrameActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(expected.get(0)[1], opened.getStringExtra("NBBM"));
		// The table name goes in BMMC as a fixed value, not one read from the row.
		assertEquals("GGZY_GZZD_JBXX", opened.getStringExtra("BMMC"));
	}

	@Test
	public void nextPageStopsAtTheLastPage() throws Exception {
		AllList_ManageActivity list = publicDocuments();
		Ui.waitFor("the documents", () -> !list.items.isEmpty());

		// All public documents fit on the first page, so Next keeps page at 1 and shows the
		// last-record toast.
		list.findViewById(R.id.imgNext).performClick();
		assertEquals(1, list.page);
		assertEquals("已经是最后一条记录了！", ShadowToast.getTextOfLatestToast());
	}
}
