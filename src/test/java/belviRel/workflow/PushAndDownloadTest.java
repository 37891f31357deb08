/*
 * Covers two system-facing paths: a notification-opened broadcast from the push SDK, and a
 * background attachment download reported in a notification. Posted work runs only when the tests
 * idle the main looper by hand, so they do that before checking. The download test holds an
 * exclusive lock on the stub server's database so the server cannot answer. That keeps the
 * download at 0% long enough to cancel it with the notification's button.
 */
package belviRel.workflow;

import static belviRel.workflow.TodoListTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.sql.Connection;
import java.sql.Statement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import belviRel.services.LoginServices;
import belviRel.services.MessageService;
import cn.jpush.android.api.JPushInterface;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class PushAndDownloadTest {
	/**
	 * Broadcasts are sent through this application, and its shadow records the activities and
	 * services they start.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	/**
	 * MainActivity is built first; the broadcast must then start MainActivity again with
	 * notification id 7 copied into the Intent.
	 */
	@Test
	public void openedNotificationBringsTheMainScreenForward() {
		Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class).putExtra("uno", "U0001")).setup();

		// as the push SDK sends it: an implicit broadcast with the app's package as its category
		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory("belviRel.xawymoa")
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
		// Robolectric delivers the broadcast only when the main looper runs.
		shadowOf(Looper.getMainLooper()).idle();

		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(7, opened.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0));
	}

	/** The download notification's bar, as the notification shade draws it. */
	private View notificationBar() {
		// Inflates the RemoteViews of notification 0 into a throwaway FrameLayout so views can be
		// found and clicked as drawn; returns null until that notification is posted.
		Notification n = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
		return n == null ? null : n.contentView.apply(app, new FrameLayout(app));
	}

	private String notificationText() {
		View bar = notificationBar();
		// A missing notification gives null, so waitFor keeps polling until the notification
		// exists.
		return bar == null ? null : ((TextView) bar.findViewById(R.id.content_view_text1)).getText().toString();
	}

	@Test
	public void backgroundDownloadIsReportedInTheNotificationWhoseButtonCancelsIt() throws Exception {
		// The download path needs mounted external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// the attachments tab of XZFW0001, as RecordDetailTest opens it
		AttachmentActivity att = (AttachmentActivity) Robolectric.buildActivity(MsgFrameActivity.class,
				new Intent(app, MsgFrameActivity.class).putExtra("dbfl", "04").putExtra("DXNM", "LC_FW")
						.putExtra("NBBM", "XZFW0001").putExtra("BMMC", "ZHBG_XZFW_JBXX")).setup().get().getTabActivity(2);
		ListView list = (ListView) att.findViewById(R.id.attachListView);
		Ui.waitFor("the attachments", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		// While this connection holds the stand-in's store exclusively, the server answers nothing: a download not yet begun.
		try (Connection held = StubServer.ensureStarted().db(); Statement st = held.createStatement()) {
			// Holds the store for this connection alone, so the server's queries block until the
			// try block closes it.
			st.execute("SET EXCLUSIVE 1");
			tap(list, 0);
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();// 后台下载
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(app).getNextStartedService();
			assertEquals(MessageService.class.getName(), started.getComponent().getClassName());
			// Robolectric only records startService, so the service is built and sent its start
			// command by hand.
			Robolectric.buildService(MessageService.class, started).create().startCommand(0, 1);
			Ui.waitFor("the download's notification", () -> "已下载0%".equals(notificationText()));

			// Clicking the inflated bar's button should change the text to 已取消下载 while the server
			// is still blocked.
			notificationBar().findViewById(R.id.content_button).performClick();
			Ui.waitFor("the notification to say cancelled", () -> "已取消下载".equals(notificationText()));
		}
		// Polls after the lock is released until no DownloadThread remains, so the checks below
		// come after the download has ended.
		Ui.waitFor("the download to stop", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.getClass().getName().equals("belviRel.util.DownloadThread")));
		shadowOf(Looper.getMainLooper()).idle();
		// a finished download would stop the service and open the file
		assertNull(shadowOf(app).getNextStoppedService());
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
