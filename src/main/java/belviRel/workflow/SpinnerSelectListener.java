/*
 * Each time an item is selected, writes the spinner's current selection text into the txtCLYJ edit
 * box and replaces whatever was there. When nothing is selected, nothing happens.
 */
package belviRel.workflow;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

class SpinnerSelectListener implements AdapterView.OnItemSelectedListener {
	final DocDealActivity activity;
	
	SpinnerSelectListener(DocDealActivity activity) {
		this.activity = activity;
	}

	public void onItemSelected(AdapterView<?> adapter, View view, int position,
			long id) {

		Log.i("moa", "---------------3-------" + this.activity.deptAdapter);
		// 取得当前选择的cityId值
		String cityId = this.activity.deptSpinner.getSelectedItem().toString();
		EditText txtBox = (EditText) this.activity.findViewById(R.id.txtCLYJ);
		txtBox.setText(cityId);
	}

	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
