/*
 * Click listener that opens DocDealActivity for the QSBG_InfoActivity's document. It passes nbbm
 * and bmmc as the NBBM and BMMC extras and uses the doc_deal layout id as the request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * 处理待办单据
 */
class QsbgInfoDocDealListener implements View.OnClickListener {
	final QSBG_InfoActivity activity;
	QsbgInfoDocDealListener(QSBG_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", this.activity.nbbm);
		intent.putExtra("BMMC", this.activity.bmmc);
		intent.setClass(this.activity, DocDealActivity.class);
		this.activity.startActivityForResult(intent, R.layout.doc_deal);
	}
}
