/*
 * Robolectric tests of the search tab, driven through its own views. Each test builds a
 * SearchActivity with the extras below, types a keyword, clicks the refresh image and idles the
 * main looper until the progress dialog is down. It then reads the rows by having the adapter draw
 * each one. Before each test the HTTP server is started and the user code is set. After each test
 * the static page size is put back, because loadMoreAppendsTheNextPage lowers it for the whole
 * class loader.
 */
package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import belviRel.services.LoginServices;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void setUp() {
		// ensureStarted also points the JVM's HTTP proxy at this class loader's server again, so
		// the activity's requests reach it.
		StubServer.ensureStarted();
		// The logged-in code is set before any activity is built; the rows and the "uno" extra
		// asserted below belong to U0001.
		LoginServices.setNbbmCode("U0001");
	}

	@After
	public void restorePageSize() {
		// pageSize is static, so a value of 1 set by one test would otherwise carry over to every
		// later test run in the same class loader.
		SearchActivity.pageSize = 20;
	}

	/** The search tab as MainActivity's addSearchTab starts it. */
	private static SearchActivity openSearchTab() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class);
		intent.putExtra("uno", "U0001");
		intent.putExtra("cllx", "1");
		// setup() runs the activity through create, start and resume, so its views and adapter
		// exist when the method returns.
		return Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
	}

	private static void search(SearchActivity activity, String keyword) {
		((EditText) activity.findViewById(R.id.keywords)).setText(keyword);
		activity.findViewById(R.id.imgRefresh).performClick();
		// waitFor checks the condition after each idle of the main looper and throws
		// AssertionError after 20 seconds. Because the search loads on plain threads, idling alone
		// would not be enough.
		Ui.waitFor("search of " + keyword, () -> !activity.progressDialog.isShowing());
	}

	private static List<String> shownTitles(SearchActivity activity) {
		ListView list = activity.pullDownView.getListView();
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			// Passing a null convertView makes the adapter inflate a fresh row for each position,
			// so the text is what the adapter draws for that item.
			View row = activity.adapter.getView(i, null, list);
			titles.add(((TextView) row.findViewById(R.id.newscontent)).getText().toString());
		}
		return titles;
	}

	@Test
	public void keywordListsMatchingRecordsAndTapOpensTheRecord() {
		SearchActivity activity = openSearchTab();
		search(activity, "放假");

		List<String> titles = shownTitles(activity);
		// titles.toString() is the failure message, so a failed check prints the whole list.
		assertTrue(titles.toString(), titles.contains("关于2024年暑假放假安排的通知"));
		assertTrue(titles.toString(), titles.contains("关于五一劳动节放假的通知"));
		// Every row must contain the keyword, so a title that does not match fails the test even
		// if both expected titles are present.
		for (String t : titles) {
			assertTrue(t, t.contains("放假"));
		}
		int index = titles.indexOf("关于2024年暑假放假安排的通知");
		ListView list = activity.pullDownView.getListView();
		View row = activity.adapter.getView(index, null, list);
		assertEquals("2024-05-06", ((TextView) row.findViewById(R.id.DJSJ)).getText().toString());

		// ListView positions count header views but adapter indexes do not. With one header,
		// adapter index 0 is list position 1.
		list.performItemClick(row, list.getHeaderViewsCount() + index, 0);

		// getNextStartedActivity takes the Intent Robolectric recorded for this activity's
		// startActivity call.
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(MsgFrameActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("XZFW0001", opened.getStringExtra("NBBM"));
		assertEquals("ZHBG_XZFW_JBXX", opened.getStringExtra("BMMC"));
		assertEquals("关于2024年暑假放假安排的通知", opened.getStringExtra("WJBT"));
		assertEquals("U0001", opened.getStringExtra("uno"));
	}

	@Test
	public void keywordWithoutMatchEmptiesTheList() {
		SearchActivity activity = openSearchTab();
		search(activity, "放假");
		// The first search must fill the list, so an empty list after the second search shows the
		// rows were cleared, not that the list was never filled.
		assertFalse(activity.items.isEmpty());

		search(activity, "没有这样的标题");

		ListView list = activity.pullDownView.getListView();
		// The data rows are the count minus headers and footers. For example, one header and one
		// footer with a count of 2 give 0.
		assertEquals(0, list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
	}

	@Test
	public void emptyKeywordLeavesNoDialogUp() {
		SearchActivity activity = openSearchTab();
		activity.findViewById(R.id.imgRefresh).performClick();
		// No keyword is typed. The test passes only if the dialog is not left showing; a timeout
		// throws.
		Ui.waitFor("the dialog dismissed", () -> !activity.progressDialog.isShowing());
	}

	@Test
	public void loadMoreAppendsTheNextPage() {
		// With a page size of 1, the first search gives exactly one row, so the footer click must
		// fetch page 2.
		SearchActivity.pageSize = 1;
		SearchActivity activity = openSearchTab();
		search(activity, "放假");
		assertEquals(1, activity.items.size());
		String first = shownTitles(activity).get(0);

		// The footer text's parent is the view that takes the click.
		View footer = (View) activity.pullDownView.findViewById(R.id.pulldown_footer_text).getParent();
		footer.performClick();
		Ui.waitFor("second page", () -> activity.items.size() == 2);

		List<String> titles = shownTitles(activity);
		// The first row must stay in place and the second must be a different match, so the next
		// page is appended and does not replace the first.
		assertEquals(first, titles.get(0));
		assertNotEquals(first, titles.get(1));
		assertTrue(titles.get(1), titles.get(1).contains("放假"));
	}
}
