/*
 * Applies the background results of Submit_Two_Activity on the handler's thread, where the lists
 * and adapters are changed.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class SubmitTwoHandler extends Handler {
	final Submit_Two_Activity activity;

	SubmitTwoHandler(final Submit_Two_Activity activity) {
		super();
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			activity.setupLists();
			break;
		case 4:
			activity.bindRadioButtons();
			break;
		case 1:
			// msg.obj must be an ArrayList<String[]>, as LoadDeptUsersThread sends with what 1 and
			// LoadUsersThread sends with what 2; anything else fails the cast.
			activity.removedPersons.addAll((ArrayList<String[]>) msg.obj);
			activity.sub_adapter.refresh();
			break;
		case 2:
			activity.selectedList.addAll((ArrayList<String[]>) msg.obj);
			activity.select_adapter.refresh();
			break;
		case 3:
			// Only stateCode "1", in any letter case, yields result 20; every other value yields
			// 21.
			if (activity.stateCode.equalsIgnoreCase("1"))
				activity.setResult(20);
			else
				activity.setResult(21);

			if (activity.loadingDialog != null)
				activity.loadingDialog.dismiss();
			activity.finish();
			break;
		}
		super.handleMessage(msg);
	}

}
