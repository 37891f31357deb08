/*
 * Opens Submit_One_Activity for the current record with the extras NBBM from innerCode, BMMC from
 * deptName and DXNM from targetName. R.layout.submit_one is used as the request code under which
 * the result returns.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class OpenSubmitOneClickListener implements View.OnClickListener {
	final Shouwen_InfoActivity activity;

	OpenSubmitOneClickListener(Shouwen_InfoActivity shouwenInfoActivity) {
		activity = shouwenInfoActivity;
	}

	public void onClick(View v) {
		final Intent intent = new Intent();
		intent.putExtra("NBBM", activity.innerCode);
		intent.putExtra("BMMC", activity.deptName);
		intent.putExtra("DXNM", activity.targetName);
		intent.setClass(activity, Submit_One_Activity.class);
		activity.startActivityForResult(intent, R.layout.submit_one);
	}
}
