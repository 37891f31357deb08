/*
 * An EditText that, on each key release, resizes itself to the full screen width and 60 px per
 * estimated row. The row count comes from the measured width of the whole text compared with the
 * screen width read at construction.
 */
package belviRel.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;

public class MyEditor extends EditText {
	int screenWidth = 0;//屏幕宽
	int screenHeight = 0;//屏幕高
	int viewHeight = 0;//自身高
	Context context = null;

	public MyEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// No layout has happened yet in the constructor, so getHeight returns 0 here.
		viewHeight = getHeight();
		WindowManager wndManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

		Display display = wndManager.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		this.setScrollBarStyle(EditText.SCROLLBARS_INSIDE_OVERLAY);// 滚动条
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		int totalTextWidth = (int) this.getPaint().measureText(
				this.getText().toString()); 
		// For example, with screenWidth 720 and text measuring 1500 px, 1500/720 = 2, plus 1 gives
		// 3 rows and a height of 180 px; empty text gives 1 row and 60 px.
		int rowsFollow = totalTextWidth / screenWidth + 1;// 起码一行
		this.getEllipsize();
		int m_height = rowsFollow * 60;

		// setFrame places the view at 0,0 directly instead of changing its layout params.
		this.setFrame(0, 0, screenWidth, m_height);
		// Returns false without calling the superclass, so the key-up event is reported as not
		// handled.
		return false;
	}
}
