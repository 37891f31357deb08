/*
 * Click listener that opens DocDealActivity for the current leave document, passing the activity's
 * nbbm and bmmc as the NBBM and BMMC extras. It reaches the activity through the
 * QingJiaInfoHandler that created it and uses the doc_deal layout id as the request code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * 处理待办单据
 */
class QingJiaInfoDocDealListener implements View.OnClickListener {
	final QingJiaInfoHandler listener;
	QingJiaInfoDocDealListener(QingJiaInfoHandler listener) {
		this.listener = listener;
	}
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		intent.putExtra("NBBM", this.listener.activity.nbbm);
		intent.putExtra("BMMC", this.listener.activity.bmmc);
		intent.setClass(this.listener.activity, DocDealActivity.class);
		this.listener.activity.startActivityForResult(intent, R.layout.doc_deal);
	}
}
