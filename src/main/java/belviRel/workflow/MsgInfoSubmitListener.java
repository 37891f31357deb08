/*
 * On click starts Submit_One_Activity for a result with docNumber as "NBBM", deptName as "BMMC"
 * and recipientName as "DXNM"; the R.layout.submit_one id is the request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class MsgInfoSubmitListener implements View.OnClickListener {
	final MsgInfoActivity activity;

	MsgInfoSubmitListener(MsgInfoActivity paramMsgInfoActivity) {
		this.activity = paramMsgInfoActivity;
	}

	public void onClick(View paramView) {
		Intent intent = new Intent();
		intent.putExtra("NBBM",activity.docNumber);
		intent.putExtra("BMMC", activity.deptName);
		intent.putExtra("DXNM",activity.recipientName);
		intent.setClass(activity, Submit_One_Activity.class);
		activity.startActivityForResult(intent, R.layout.submit_one);
	}
}
