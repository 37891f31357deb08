package belviRel.workflow;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.function.Consumer;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import belviRel.services.LoginServices;
import belviRel.xawymoa.XZXX_InfoActivity;
import stubserver.OaServer;
import testsupport.StubServer;
import testsupport.Ui;

@RunWith(RobolectricTestRunner.class)
public class RecordScreensTest {

	@Before
	public void setUp() {
		StubServer.ensureStarted();
		LoginServices.setNbbmCode("U0001");
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void policyScreenShowsItsRecord() {
		// The extras ZhengCeFaGui_FrameActivity reads, for the GGZY_ZCFG_JBXX row ZCFG0001.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZhengCeFaGui_FrameActivity.class);
		intent.putExtra("uno", "U0001");
		intent.putExtra("dbfl", "all");
		intent.putExtra("WJBT", "高等教育法");
		intent.putExtra("NBBM", "ZCFG0001");
		intent.putExtra("BMMC", "GGZY_ZCFG_JBXX");
		ZhengCeFaGui_FrameActivity frame = Robolectric.buildActivity(ZhengCeFaGui_FrameActivity.class, intent)
				.setup().get();
		ZhengCeFaGui_InfoActivity info = (ZhengCeFaGui_InfoActivity) frame.getTabActivity(0);

		Ui.waitFor("the record's fields", () -> "办公室".equals(text(info, R.id.txtDWMC)));
		assertEquals("2024-05-03 09:30:00", text(info, R.id.txtQCSJ));
		assertEquals("孙丽", text(info, R.id.txtLXR));
		assertEquals("029-88160001", text(info, R.id.txtLXDH));
		assertEquals("已收悉，请各部门组织学习。", text(info, R.id.txtHFNR));
		assertEquals("无", text(info, R.id.txtBZXX));
	}

	/** A record frame whose state lookup fails on a network error still opens its state menu (状态) without a crash. */
	@Test
	public void recordFramesOpenTheirStateMenuWhenTheNetworkIsDown() {
		StubServer.unreachable();
		JDGLFrameActivity jdgl = open(JDGLFrameActivity.class, "ZHBG_JDGL_JBXX", "JDGL0001");
		opensItsStateMenu(jdgl, () -> jdgl.note, jdgl::btnmainright);
		ZYDH_FrameActivity zydh = open(ZYDH_FrameActivity.class, "ZHBG_GGTZ_JBXX", "GGTZ0001");
		opensItsStateMenu(zydh, () -> zydh.extraInfo, zydh::btnmainright);
		MsgFrameActivity msg = open(MsgFrameActivity.class, "ZHBG_XZFW_JBXX", "XZFW0001");
		opensItsStateMenu(msg, () -> msg.extraInfo, msg::btnmainright);
		XFGLFrameActivity xfgl = open(XFGLFrameActivity.class, "ZHBG_XFGL_JBXX", "XFGL0001");
		opensItsStateMenu(xfgl, () -> xfgl.opinion, xfgl::btnmainright);
		ZhengCeFaGui_FrameActivity zcfg = open(ZhengCeFaGui_FrameActivity.class, "GGZY_ZCFG_JBXX", "ZCFG0001");
		opensItsStateMenu(zcfg, () -> zcfg.remark, zcfg::btnmainright);
	}

	/** Waits for the frame's fallback state code, taps 状态 and opens the menu it starts. */
	private static void opensItsStateMenu(Activity frame, Supplier<String> code, Consumer<View> tapState) {
		Ui.waitFor(frame.getClass().getSimpleName() + "'s state code", () -> "0000".equals(code.get()));
		tapState.accept(null);
		Robolectric.buildActivity(MainTopRightDialog.class, shadowOf(frame).getNextStartedActivity()).setup();
	}

	/** Starts a record's screen with the extras the lists send: uno, BMMC and NBBM. */
	private static <T extends Activity> T open(Class<T> type, String bmmc, String nbbm) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
		intent.putExtra("uno", "U0001");
		intent.putExtra("BMMC", bmmc);
		intent.putExtra("NBBM", nbbm);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** A state lookup failing after the record loaded falls back to state 0000 instead of crashing on an empty code (row: screen, BMMC, NBBM, state field). */
	@Test
	public void detailScreensFallBackToState0000WhenTheStateLookupFails() throws Exception {
		Object[][] screens = { { BGYP_InfoActivity.class, "ZHBG_BGYP_JBXX", "BGYP0001", "state" },
				{ DHZX_InfoActivity.class, "ZHBG_DHZX_JBXX", "DHZX0001", "state" },
				{ HYGL_InfoActivity.class, "ZHBG_HYS_JBXX", "HYS0001", "status" },
				{ JDGL_InfoActivity.class, "ZHBG_JDGL_JBXX", "JDGL0001", "state" },
				{ XFGL_InfoActivity.class, "ZHBG_XFGL_JBXX", "XFGL0001", "status" },
				{ XJHY_InfoActivity.class, "ZHBG_HYYT_JBXX", "HYYT0001", "status" },
				{ ZZGL_InfoActivity.class, "ZHBG_YZGL_JBXX", "YZGL0001", "status" } };
		Field storeField = OaServer.class.getDeclaredField("store");
		storeField.setAccessible(true);
		for (Object[] screen : screens) {
			Object store = storeField.get(StubServer.ensureStarted());
			Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
			Activity activity;
			synchronized (store) {// the record's request waits in the stand-in while the network goes down
				activity = open(type, (String) screen[1], (String) screen[2]);
				for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet()
						.stream().noneMatch(t -> t.getName().equals("oa-stand-in") && t.getState() == Thread.State.BLOCKED);) {
					Thread.sleep(25);
				}
				StubServer.unreachable();
			}
			Field state = type.getDeclaredField((String) screen[3]);
			state.setAccessible(true);
			Ui.waitFor(type.getSimpleName() + "'s fallback state", () -> {
				try {
					return "0000".equals(state.get(activity));
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
			});
		}
	}

	/** The detail screens, each opened with the extras uno, BMMC and NBBM (row: screen, BMMC, NBBM). */
	private static final Object[][] DETAIL_SCREENS = {
			{ SJXX_InfoActivity.class, "ZHBG_SJXX_JBXX", "SJXX0001" },
			{ XZXX_InfoActivity.class, "ZHBG_XZXX_JBXX", "XZXX0001" },
			{ DHZX_InfoActivity.class, "ZHBG_DHZX_JBXX", "DHZX0001" },
			{ DZQK_InfoActivity.class, "ZHBG_DZQK_JBXX", "DZQK0001" },
			{ BGYP_InfoActivity.class, "ZHBG_BGYP_JBXX", "BGYP0001" },
			{ BGZL_InfoActivity.class, "GGZY_BGZL_JBXX", "BGZL0001" },
			{ BMFW_InfoActivity.class, "ZHBG_BMFW_JBXX", "BMFW0001" },
			{ HYCG_Activity.class, "ZHBG_HYCG_JBXX", "HYCG0001" },
			{ Cpj_InfoActivity.class, "ZHBG_QSBG_JBXX", "QSBG0001" },
			{ DWCWHYJY_InfoActivity.class, "ZHBG_DWHYJY_JBXX", "DWHY0001" },
			{ GGTZ_InfoActivity.class, "ZHBG_GGTZ_JBXX", "GGTZ0001" },
			{ HYGL_InfoActivity.class, "ZHBG_HYS_JBXX", "HYS0001" },
			{ GuiZhangZhiDu_InfoActivity.class, "GGZY_GZZD_JBXX", "GZZD0001" },
			{ HTSP_Activity.class, "ZHBG_HTSP_JBXX", "HTSP0001" },
			{ HYS_InfoActivity.class, "ZHBG_HYS_JBXX", "HYS0001" },
			{ YHSQ_InfoActivity.class, "ZHBG_YHSQ_JBXX", "YHSQ0001" },
			{ JDGL_InfoActivity.class, "ZHBG_JDGL_JBXX", "JDGL0001" },
			{ TSGL_InfoActivity.class, "ZHBG_TSGL_JBXX", "TSGL0001" },
			{ BMShouwen_InfoActivity.class, "ZHBG_BMSW_JBXX", "BMSW0001" },
			{ Shouwen_InfoActivity.class, "ZHBG_SWGL_JBXX", "SWGL0001" },
			{ ZYDH_InfoActivity.class, "ZHBG_XFGL_JBXX", "XFGL0001" },
			{ BSZN_InfoActivity.class, "GGZY_BSZN_JBXX", "BSZN0001" },
			{ XFGL_InfoActivity.class, "ZHBG_XFGL_JBXX", "XFGL0001" },
			{ XXBS_InfoActivity.class, "ZHBG_XXBS_JBXX", "XXBS0001" },
			{ XXBS_Activity.class, "ZHBG_XXBS_JBXX", "XXBS0001" },
			{ XXJB_InfoActivity.class, "ZHBG_XXJB_JBXX", "XXJB0001" },
			{ XJHY_InfoActivity.class, "ZHBG_HYYT_JBXX", "HYYT0001" },
			{ XWHYJY_InfoActivity.class, "ZHBG_XWHYJY_JBXX", "XWHY0001" },
			{ XXZX_InfoActivity.class, "ZHBG_XXZX_JBXX", "XXZX0001" },
			{ ZBGL_Activity.class, "ZHBG_ZBGL_JBXX", "ZBGL0001" },
			{ ZiLiaoShangBao_InfoActivity.class, "ZHBG_SBZL_JBXX", "SBZL0001" },
			{ JDSP_Activity.class, "ZHBG_GJJDGL_JBXX", "JDSP0001" },
			{ QingJiaGuanLi_InfoActivity.class, "ZHBG_QJGL_JBXX", "QJGL0001" },
			{ GongZuoDuBan_InfoActivity.class, "ZHBG_GZDB_JBXX", "GZDB0001" },
			{ JYTZ_InfoActivity.class, "ZHBG_YJTZ_JBXX", "YJTZ0001" },
			{ GZZD_InfoActivity.class, "GGZY_GZZD_JBXX", "GZZD0001" },
			{ SQGK_InfoActivity.class, "ZHBG_SQGK_JBXX", "SQGK0001" },
			{ ZZGL_InfoActivity.class, "ZHBG_YZGL_JBXX", "YZGL0001" },
			{ DZYX_InfoActivity.class, "ZHBG_DZYX_JBXX", "DZYX0001" },
			{ MsgInfoActivity.class, "ZHBG_XZFW_JBXX", "XZFW0001" },
			{ HYJY_InfoActivity.class, "ZHBG_HYJY_JBXX", "HYJY0001" },
			{ LDYY_InfoActivity.class, "ZHBG_LDYY_JBXX", "LDYY0001" },
			{ LXSP_Activity.class, "ZHBG_GZLXSP_JBXX", "LXSP0001" },
			{ WCBB_InfoActivity.class, "ZHBG_QJSP_JBXX", "QJSP0001" },
			{ ZHY_InfoActivity.class, "ZHBG_ZHYB_JBXX", "ZHYB0001" },
			{ ZTHY_InfoActivity.class, "ZHBG_HYYT_JBXX", "HYYT0001" },
			{ PXZL_InfoActivity.class, "GGZY_PXZL_JBXX", "PXZL0001" },
			{ QJSP_InfoActivity.class, "ZHBG_QJSP_JBXX", "QJSP0001" },
			{ QSBG_InfoActivity.class, "ZHBG_QSBG_JBXX", "QSBG0001" } };

	/** A detail screen whose load fails on a network error closes its loading dialog. */
	@Test
	public void detailScreensCloseTheirDialogWhenTheNetworkIsDown() {
		StubServer.unreachable();
		closeTheirDialog(null);
	}

	/** Opened for a record that is gone (the reply holds no row), a detail screen closes its loading dialog too. */
	@Test
	public void detailScreensCloseTheirDialogWhenTheRecordIsGone() {
		closeTheirDialog("GONE0001");
	}

	@SuppressWarnings("unchecked")
	private static void closeTheirDialog(String nbbm) {
		for (Object[] screen : DETAIL_SCREENS) {
			Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
			open(type, (String) screen[1], nbbm == null ? (String) screen[2] : nbbm);
			Dialog dialog = ShadowDialog.getLatestDialog();
			Ui.waitFor(type.getSimpleName() + "'s dialog closed", () -> !dialog.isShowing());
		}
	}

	/** The leave screen's state load (0111) failing after its record was shown closes the loading dialog. */
	@Test
	public void leaveScreenClosesItsDialogWhenTheStateLoadFails() throws Exception {
		QingJiaGuanLi_InfoActivity leave = open(QingJiaGuanLi_InfoActivity.class, "ZHBG_QJGL_JBXX", "QJGL0001");
		for (long end = System.currentTimeMillis() + 20000; leave.WJRWmessage == null && System.currentTimeMillis() < end;) {
			Thread.sleep(25);// the main looper is not run, so the record's refresh waits until the network is down
		}
		StubServer.unreachable();
		Ui.waitFor("the leave screen's dialog closed", () -> !leave.progressDialog.isShowing());
		assertEquals("公差", text(leave, R.id.txtQJLB));
	}

	/** The policy screen closes its dialog at once, so a failed load must show the failure toast. */
	@Test
	public void policyScreenShowsAFailureWhenTheNetworkIsDown() {
		StubServer.unreachable();
		open(ZhengCeFaGui_InfoActivity.class, "GGZY_ZCFG_JBXX", "ZCFG0001");
		Ui.waitFor("the failure toast", () -> "处理失败，请稍候再试或联系管理员！".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** The disclosure screen's state fetch, the last step before its dialog closes, fails on a network error. */
	@Test
	public void disclosureScreenClosesItsDialogWhenTheStateFetchFails() {
		SQGK_InfoActivity info = open(SQGK_InfoActivity.class, "ZHBG_SQGK_JBXX", "SQGK0001");
		Ui.waitFor("the record loaded", () -> !info.progressDialog.isShowing());
		info.progressDialog.show();
		StubServer.unreachable();
		info.fetchCode();
		Ui.waitFor("the dialog closed", () -> !info.progressDialog.isShowing());
	}
}
