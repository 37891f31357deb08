/*
 * Hosts a three-tab screen for one record. onCreate sends users without a usable login code to
 * LoginActivity. Otherwise it reads the record keys from the launching intent and passes them as
 * extras to the info, main-text and attachment activities, which become tabs 0, 1 and 2.
 * initCursor places a cursor image under the tab labels once, and onTabSelected slides it, with
 * currentTab as the only record of where it sits. The header, back button and a background lookup
 * thread are wired last.
 */
package belviRel.workflow;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import belviRel.services.LoginServices;

public class JDGLFrameActivity extends TabPageActivity {

	/**
	 * Built once by prepareIntents and handed to addTab; each tab's index follows the order in
	 * which it is added.
	 */
	private Intent infoIntent = null;
	private Intent textIntent = null;
	private Intent attachmentIntent = null;
	String uno = null;
	String deptName = "";
	String internalCode = "";
	String docTitle = "";
	String note = "";
	private ImageView cursorView;
	private TextView tab1View;
	private TextView tab2View;
	private TextView tab3View;
	/**
	 * Left margin of the cursor inside one tab's slot, in pixels; onTabSelected derives every
	 * cursor position from this value and cursorWidth.
	 */
	private int cursorOffset = 0;
	private int cursorWidth;
	/**
	 * Tab the cursor rests on; onTabSelected reads it to pick the animation's start before
	 * overwriting it.
	 */
	private int currentTab = 0;
	private final String logTag = "MsgFrameActivity";
	Handler handler = new JdglFrameHandler(this);

	private void startFrameLoad() {
		new JdglLookupThread(this).start();
	}

	private void bindBackButton() {
		ImageView backImageView = (ImageView) this.findViewById(R.id.imgBack);
		backImageView.setOnClickListener(new JdglCloseClickListener(this));
	}

	private void setTitleText() {
		((TextView) findViewById(R.id.dispTitle)).setText("接待管理");
	}

	/**
	 * The three addTab calls must keep the order of indexes 0, 1, 2 bound in initTabs and of the
	 * cursor positions in onTabSelected; buildTabs runs only after all three are added.
	 */
	private void prepareIntents() {
		infoIntent = new Intent(this, JDGL_InfoActivity.class);
		infoIntent.putExtra("uno", uno);
		infoIntent.putExtra("BMMC", deptName);
		infoIntent.putExtra("WJBT", docTitle);
		infoIntent.putExtra("NBBM", internalCode);
		infoIntent.putExtra("ANYC", note);

		textIntent = new Intent(this, MainTextActivity.class);
		textIntent.putExtra("NBBM", internalCode);
		textIntent.putExtra("BMMC", deptName);

		attachmentIntent = new Intent(this, AttachmentActivity.class);
		attachmentIntent.putExtra("NBBM", internalCode);
		attachmentIntent.putExtra("BMMC", deptName);

		this.addTab(new NamedIntent("MsgmgActivity", infoIntent));
		this.addTab(new NamedIntent("MsgShowActivity", textIntent));
		this.addTab(new NamedIntent("gwglIntent", attachmentIntent));
		this.buildTabs();
	}

	private void initCursor() {
		cursorView = (ImageView) findViewById(R.id.cursor);
		Bitmap cursorBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.a);
		cursorWidth = cursorBitmap.getWidth();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Worked example: a 720 px screen and a 60 px bitmap give (720 / 3 - 60) / 2 = 90, so the
		// cursor starts 90 px into the 240 px first slot.
		int screenWidth = metrics.widthPixels;
		// center the cursor under the first of three tabs
		cursorOffset = (screenWidth / 3 - cursorWidth) / 2;
		Matrix matrix = new Matrix();
		// The matrix shifts where the bitmap is drawn inside cursorView; the view itself is not
		// moved.
		matrix.postTranslate(cursorOffset, 0);
		cursorView.setImageMatrix(matrix);
	}

	private void initTabs() {
		tab1View = (TextView) findViewById(R.id.text1);
		tab2View = (TextView) findViewById(R.id.text2);
		tab3View = (TextView) findViewById(R.id.text3);

		tab1View.setOnClickListener(new JdglIndexClickListener(this, 0));
		tab2View.setOnClickListener(new JdglIndexClickListener(this, 1));
		tab3View.setOnClickListener(new JdglIndexClickListener(this, 2));

	}

	@Override
	protected void onTabSelected(int tabIndex) {
		super.onTabSelected(tabIndex);
		TranslateAnimation transAnime = null;
		// i is one tab slot (margin on both sides plus the bitmap) and j is two slots; with the 90
		// and 60 px example, i = 240 and j = 480, the x starts of tabs 1 and 2.
		int i = cursorOffset * 2 + cursorWidth;
		int j = i * 2;
		switch (tabIndex) {
		case 0:
			if (currentTab == 1)
				transAnime = new TranslateAnimation(i, 0, 0, 0);
			else if (currentTab == 2)
				transAnime = new TranslateAnimation(j, 0, 0, 0);
			break;
		case 1:
			if (currentTab == 0)
				transAnime = new TranslateAnimation(cursorOffset, i, 0, 0);
			else if (currentTab == 2)
				transAnime = new TranslateAnimation(j, i, 0, 0);
			break;
		case 2:
			if (currentTab == 0)
				transAnime = new TranslateAnimation(cursorOffset, j, 0, 0);
			else if (currentTab == 1)
				transAnime = new TranslateAnimation(i, j, 0, 0);
			break;
		}
		// Recorded before the animation starts, so the next selection measures from this tab.
		currentTab = tabIndex;
		// Fill-after keeps the cursor at the animation's end position instead of snapping back
		// when the 300 ms run ends.
		transAnime.setFillAfter(true);
		transAnime.setDuration(300);
		cursorView.startAnimation(transAnime);
	}

	/**
	 * Opens MainTopRightDialog with note as the ANYC extra; the public (View) signature is the
	 * form Android needs for a layout onClick handler.
	 */
	public void btnmainright(View v) {

		Intent intent = new Intent(JDGLFrameActivity.this,
				MainTopRightDialog.class);
		intent.putExtra("ANYC", note);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The login code is tested for empty, null and one fixed code; "".equals does not throw on
		// null, so the order of these tests is harmless.
		if ("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode() == null
				|| "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {
			Intent loginIntent = new Intent(this, LoginActivity.class);
			startActivity(loginIntent);
			finish();
		} else {

			this.setContentView(R.layout.msg_frame);
			Intent intent = getIntent();
			uno = intent.getStringExtra("uno");
			internalCode = intent.getStringExtra("NBBM");
			docTitle = intent.getStringExtra("WJBT");
			deptName = intent.getStringExtra("BMMC");

			setTitleText();
			// initCursor runs before prepareIntents and initTabs, so cursorView, cursorOffset and
			// cursorWidth are set before any tab selection reaches onTabSelected.
			initCursor();
			prepareIntents();
			initTabs();

			bindBackButton();

			startFrameLoad();
		}
	}
}
