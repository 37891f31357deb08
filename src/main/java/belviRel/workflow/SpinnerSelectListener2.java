/*
 * Records the chosen spinner position in selectedIndex and reloads the people list for it.
 */
package belviRel.workflow;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

// 下拉菜单选择监听  
class SpinnerSelectListener2 implements AdapterView.OnItemSelectedListener {
	
	final Email_Submit_Activity activity;
	
	SpinnerSelectListener2(Email_Submit_Activity activity){
		this.activity = activity;
	}
	
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
		Log.i("moa", "---------------item-------" + position);
		// UserFetchThread indexes personList with selectedIndex, so it is set before
		// loadSelectedList and the spinner entries must follow personList's order.
		activity.selectedIndex = position;
		activity.loadSelectedList();
	}

	public void onNothingSelected(AdapterView<?> arg0) {
	}
}
