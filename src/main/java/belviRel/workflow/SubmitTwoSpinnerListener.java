/*
 * Reacts to a spinner choice by storing the chosen index on the activity and asking it to reload
 * the candidate people for that choice.
 */
package belviRel.workflow;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

class SubmitTwoSpinnerListener implements AdapterView.OnItemSelectedListener {
	final Submit_Two_Activity activity;

	SubmitTwoSpinnerListener(Submit_Two_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int item,
			long id) {
		Log.i("moa", "---------------item-------" + item);
		// The index is stored before loadCandidatesAsync runs, so the reload sees the new choice.
		activity.selectedIndex = item;
		activity.loadCandidatesAsync();// 切换选项选择相应的处理人
	}

	/**
	 * When nothing is selected, the previous index and the candidate list are left as they were.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
