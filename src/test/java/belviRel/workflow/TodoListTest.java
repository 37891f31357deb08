package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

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
public class TodoListTest {

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	/** The rows a query on the stand-in's store gives, each as its columns' strings. */
	static List<String[]> db(String sql, String... args) throws Exception {
		// Each call opens its own connection and statement, and try-with-resources closes both.
		// The args bind to the ?s in order, all as strings, from index 1.
		try (Connection c = StubServer.ensureStarted().db(); PreparedStatement ps = c.prepareStatement(sql)) {
			for (int i = 0; i < args.length; i++) {
				ps.setString(i + 1, args[i]);
			}
			List<String[]> out = new ArrayList<>();
			try (ResultSet rs = ps.executeQuery()) {
				while (rs.next()) {
					// Every column is read with getString, so a count comes back as text. The
					// COUNT(*) at 368 is row 0, column 0.
					String[] row = new String[rs.getMetaData().getColumnCount()];
					for (int i = 0; i < row.length; i++) {
						row[i] = rs.getString(i + 1);
					}
					out.add(row);
				}
			}
			return out;
		}
	}

	/** U0001's entries in the given states, newest first: {WJBT, JLNM, BMMC, DXNM, ZTBJ}. */
	static List<String[]> entries(String... states) throws Exception {
		// One ? is written per state. Two states give "IN (?, ?)". The order (newest DJSJ first,
		// then NBBM) must match the app's list order for the equality checks to pass.
		return db("SELECT WJBT, JLNM, BMMC, DXNM, ZTBJ FROM RW WHERE YHNM = 'U0001' AND ZTBJ IN ("
				+ String.join(", ", java.util.Collections.nCopies(states.length, "?")) + ") ORDER BY DJSJ DESC, NBBM", states);
	}

	static List<String> column(List<String[]> rows, int i) {
		List<String> out = new ArrayList<>();
		for (String[] r : rows) {
			out.add(r[i]);
		}
		return out;
	}

	/** One text view of every row of a list, as its adapter draws it. */
	static List<String> shown(ListView list, BaseAdapter adapter, int viewId) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// A null convertView makes a fresh row for each position.
			out.add(((TextView) adapter.getView(i, null, list).findViewById(viewId)).getText().toString());
		}
		return out;
	}

	static ListView listOf(android.app.Activity a) {
		return ((PullDownView) a.findViewById(R.id.news_list)).getListView();
	}

	static void tap(android.widget.AdapterView<?> view, int position) {
		// getAdapter on a ListView with headers returns the wrapping adapter, so position counts
		// headers. With one header, tap(list, 1) hits the first data row, which is why 341 checks
		// expected.get(0).
		view.performItemClick(view.getAdapter().getView(position, null, view), position, 0);
	}

	static Intent nextStarted() {
		// Reads the starts recorded for the application, not one activity's shadow, so a start
		// made by a child activity of the tab is seen too.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Func_selector's tile, tapped: the list it starts, started with that Intent. */
	private static TodoList_ManageActivity fromHomeTile(int tile) {
		Func_selector home = Robolectric.buildActivity(Func_selector.class,
				new Intent(RuntimeEnvironment.getApplication(), Func_selector.class).putExtra("uno", "U0001")).setup().get();
		tap((GridView) home.findViewById(R.id.func_selector), tile);
		Intent started = shadowOf(home).getNextStartedActivity();
		// The list is built with the exact Intent the tile started, so the tile's extras decide
		// what the list loads.
		return Robolectric.buildActivity(TodoList_ManageActivity.class, started).setup().get();
	}

	/** The home tab 待办待阅, started in MainActivity's LocalActivityManager with its tab's own Intent. */
	private static TodoList_ManageActivity todoTab() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("uno", "U0001")).setup().get();
		// Takes the Intent that MainActivity put on tab "0". Starting it in the
		// LocalActivityManager relies on the SDK sandbox shadow in testsupport.
		Intent tab = shadowOf(shadowOf(main.tabHost).getSpecByTag("0")).getContentAsIntent();
		main.getLocalActivityManager().startActivity("0", tab);
		return (TodoList_ManageActivity) main.getLocalActivityManager().getActivity("0");
	}

	@Test
	public void todoTabShowsPendingEntriesAndOpensTheTappedRecord() throws Exception {
		TodoList_ManageActivity todo = todoTab();
		List<String[]> expected = entries("待处理", "待查阅");
		// The test waits until the list holds as many rows as the database query returns; only
		// then are the titles compared.
		Ui.waitFor("the to-do rows", () -> todo.items.size() == expected.size());
		assertEquals(column(expected, 0), shown(listOf(todo), todo.adapter, R.id.newscontent));

		tap(listOf(todo), 1);
		Intent opened = nextStarted();
		String[] first = expected.get(0);
		// The expected frame comes from the first entry's BMMC. ZHBG_SWGL_JBXX gives
		// ShouwenFrameActivity, the four listed names give MsgFrameActivity, and any other gives
		// ZYDH_FrameActivity. For example, ZHBG_XZFW_JBXX expects MsgFrameActivity.
		Class<?> frame = first[2].equals("ZHBG_SWGL_JBXX") ? ShouwenFrameActivity.class
				: java.util.Arrays.asList("ZHBG_XZFW_JBXX", "ZHBG_BMFW_JBXX", "ZHBG_QSBG_JBXX", "ZHBG_HTSP_JBXX").contains(first[2])
						? MsgFrameActivity.class : ZYDH_FrameActivity.class;
		assertEquals(frame.getName(), opened.getComponent().getClassName());
		assertEquals(first[1], opened.getStringExtra("NBBM"));
		assertEquals(first[2], opened.getStringExtra("BMMC"));
		assertEquals(first[3], opened.getStringExtra("DXNM"));
		assertEquals(first[0], opened.getStringExtra("WJBT"));
	}

	/** Sets the state of one of the stand-in's task rows. */
	static void setState(String task, String state) throws Exception {
		try (Connection c = StubServer.ensureStarted().db(); PreparedStatement ps = c.prepareStatement("UPDATE RW SET ZTBJ = ? WHERE NBBM = ?")) {
			ps.setString(1, state);
			ps.setString(2, task);
			ps.executeUpdate();
		}
	}

	@Test
	public void pullToRefreshShowsTheHeaderCountsOfTheServerAgain() throws Exception {
		TodoList_ManageActivity todo = todoTab();
		TextView count = (TextView) todo.findViewById(R.id.txtxxfw_c);
		String sql = "SELECT COUNT(*) FROM RW WHERE YHNM = 'U0001' AND BMMC = 'ZHBG_XZFW_JBXX' AND ZTBJ IN ('待处理', '待查阅')";
		String before = db(sql).get(0)[0];
		// The header count must first show the server's current value, so the later change is due
		// to the pull and not to the first load.
		Ui.waitFor("the header counts", () -> before.equals(count.getText().toString()));
		// Setting RW0004 to 待处理 before reading "after" means the expected count includes it. The
		// finally block always writes 已处理, whatever the state was before.
		setState("RW0004", "待处理");
		try {
			String after = db(sql).get(0)[0];
			long t = SystemClock.uptimeMillis();
			// The events make a downward drag at x 50, from y 10 through 300 to 900, then release
			// at 900. All events use the same time t.
			for (int[] move : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_MOVE, 900},
					{MotionEvent.ACTION_UP, 900}}) {
				listOf(todo).dispatchTouchEvent(MotionEvent.obtain(t, t, move[0], 50, move[1], 0));
			}
			Ui.waitFor("the counts after the pull", () -> after.equals(count.getText().toString()));
		} finally {
			setState("RW0004", "已处理");
		}
	}

	@Test
	public void toReadTileListsOnlyToReadEntries() throws Exception {
		TodoList_ManageActivity list = fromHomeTile(1);
		List<String[]> expected = entries("待查阅");
		Ui.waitFor("the to-read rows", () -> list.items.size() == expected.size());

		// The tile's extras also set the screen title.
		assertEquals("待阅事宜", ((TextView) list.findViewById(R.id.dispTitle)).getText().toString());
		assertEquals(column(expected, 0), shown(listOf(list), list.adapter, R.id.newscontent));
		for (String state : shown(listOf(list), list.adapter, R.id.HJMC)) {
			// Every row's HJMC text is the state in brackets, so one row in another state fails
			// the test.
			assertEquals("[待查阅]", state);
		}
	}

	@Test
	public void loadMorePastTheLastPageKeepsTheRows() throws Exception {
		TodoList_ManageActivity list = fromHomeTile(1);
		int n = entries("待查阅").size();
		Ui.waitFor("the to-read rows", () -> list.items.size() == n);
		// The toast is reset so the toast checked at 406 can only come from the page-2 request.
		ShadowToast.reset();

		// With one header and n data rows, the footer is at position n+1. For n = 3, positions 1
		// to 3 are rows and 4 is the footer.
		View footer = listOf(list).getAdapter().getView(n + 1, null, listOf(list));
		footer.performClick();
		Ui.waitFor("the answer for page 2", () -> "没有数据！".equals(ShadowToast.getTextOfLatestToast()));

		// The page counter still moves to 2, but an empty answer adds no rows.
		assertEquals(2, list.startPage);
		assertEquals(n, list.items.size());
	}

	/** The favourites table (GRBG_GRBG_GRSC), with the extras the favourites tile sends: its rows draw and one opens its record. */
	@Test
	public void favouritesTableDrawsItsRowsAndOpensTheFavouritesRecord() throws Exception {
		TodoList_ManageActivity list = Robolectric.buildActivity(TodoList_ManageActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TodoList_ManageActivity.class).putExtra("uno", "U0001")
						.putExtra("dbfl", "02").putExtra("TableName", "GRBG_GRBG_GRSC")).setup().get();
		List<String[]> expected = db("SELECT WJBT, JLNM, BMMC, BMMS FROM GRBG_GRBG_GRSC WHERE YHZH = 'U0001' ORDER BY DJSJ DESC, NBBM");
		Ui.waitFor("the favourites", () -> list.items.size() == expected.size());
		assertEquals(column(expected, 0), shown(listOf(list), list.adapter, R.id.newscontent));
		// The first row's HJMC shows that entry's BMMS in brackets.
		assertEquals("[" + expected.get(0)[3] + "]", shown(listOf(list), list.adapter, R.id.HJMC).get(0));

		tap(listOf(list), 1);
		Intent opened = nextStarted();
		String[] first = expected.get(0);
		assertEquals(first[1], opened.getStringExtra("NBBM"));
		assertEquals(first[2], opened.getStringExtra("BMMC"));
		assertEquals(first[0], opened.getStringExtra("WJBT"));
		TabPageActivity frame = (TabPageActivity) Robolectric.buildActivity(
				Class.forName(opened.getComponent().getClassName()).asSubclass(android.app.Activity.class), opened).create().get();
		assertEquals(first[1], frame.getTabActivity(0).getIntent().getStringExtra("NBBM"));
	}
}
