/*
 * Opens Submit_One_Activity for a result when the view is clicked, passing the activity's NBBM,
 * BMMC and DXNM values as extras under those same keys.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class BGYPSubmitClickListener implements View.OnClickListener {
	final BGYP_InfoActivity activity;

	BGYPSubmitClickListener(BGYP_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 定义页面跳转
		Intent intent = new Intent();
		// 传递三个参数
		intent.putExtra("NBBM", activity.NBBM);
		intent.putExtra("BMMC", activity.BMMC);
		intent.putExtra("DXNM", activity.DXNM);
		// The submit_one layout id is used below as the request code, which the returned result
		// will carry.
		intent.setClass(activity, Submit_One_Activity.class);
		// 设置页面跳转
		activity.startActivityForResult(intent, R.layout.submit_one);
	}
}
