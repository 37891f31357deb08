/*
 * Records the code and name of the picked handling option on Submit_One_Activity, and also stores
 * the code in StringConstants.firstValue.
 */
package belviRel.workflow;

import android.widget.RadioGroup;

import belviRel.util.StringConstants;

class SubmitOneCheckListener implements RadioGroup.OnCheckedChangeListener {
	final Submit_One_Activity activity;

	SubmitOneCheckListener(final Submit_One_Activity thisActivity) {
		activity = thisActivity;
	}

	/** 监视选取处理意见选项的动作，记录选项的编码和名称 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is used directly as a list index, so radio ids must equal list positions: id 2
		// picks the third pair.
		activity.retcode = activity.defaultState.get(checkedId)[0];
		activity.choicedStateName = activity.defaultState.get(checkedId)[1];
		activity.choiced = true;
		StringConstants.firstValue = activity.retcode;
	}

}
