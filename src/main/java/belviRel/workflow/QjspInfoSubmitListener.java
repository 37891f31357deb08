/*
 * Click listener that opens Submit_One_Activity for the QJSP_InfoActivity's document. It passes
 * nbbm, bmmc and dxnm as the NBBM, BMMC and DXNM extras and uses the submit_one layout id as the
 * request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * 点击提交按钮
 */
class QjspInfoSubmitListener implements View.OnClickListener {
	final QJSP_InfoActivity activity;
	QjspInfoSubmitListener(QJSP_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", this.activity.nbbm);
		intent.putExtra("BMMC", this.activity.bmmc);
		intent.putExtra("DXNM", this.activity.dxnm);
		intent.setClass(this.activity, Submit_One_Activity.class);
		this.activity.startActivityForResult(intent,
				R.layout.submit_one);
	}
}
