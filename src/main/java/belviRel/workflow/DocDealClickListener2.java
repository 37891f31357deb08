/*
 * Click handler that opens DocDealActivity for the record LXSP_Activity currently shows, passing
 * its NBBM and BMMC as extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * 查看文件处理情况监听器。
 */
class DocDealClickListener2 implements View.OnClickListener {
	final LXSP_Activity activity;

	DocDealClickListener2(LXSP_Activity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", activity.currentNBBM);
		intent.putExtra("BMMC", activity.currentBmmc);
		intent.setClass(activity, DocDealActivity.class);

		// The doc_deal layout id doubles as the request code for the result.
		activity.startActivityForResult(intent, R.layout.doc_deal);

	}

}
