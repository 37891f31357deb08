/*
 * Shows a toast telling the user to tap outside the window to close it, whenever the bound view is
 * clicked.
 */
package belviRel.workflow;

import android.view.View;
import android.widget.Toast;

/*
 * 点击窗口时提示点击外部关闭
 */
class OutsideTouchHintListener implements View.OnClickListener{
	
	final Exit exit;
	
	OutsideTouchHintListener(Exit exit){
		this.exit = exit;
	}
	
	public void onClick(View v) {
		Toast.makeText(exit.getApplicationContext(), "提示：点击窗口外部关闭窗口！",
				Toast.LENGTH_SHORT).show();
	}
}
