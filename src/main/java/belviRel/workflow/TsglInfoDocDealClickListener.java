/*
 * Opens the document-handling screen for the current record, passing internalCode as NBBM and
 * deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class TsglInfoDocDealClickListener implements View.OnClickListener {

	final TSGL_InfoActivity activity;

	TsglInfoDocDealClickListener(TSGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {// 加载处理文件按钮
		Intent moa_intent_1 = new Intent();
		moa_intent_1.putExtra("NBBM", activity.internalCode);
		moa_intent_1.putExtra("BMMC", activity.deptName);
		moa_intent_1.setClass(activity, DocDealActivity.class);
		// The layout id doubles as the request code, so the activity's result handling must
		// compare against R.layout.doc_deal.
		activity.startActivityForResult(moa_intent_1, R.layout.doc_deal);// 跳转至处理文件

	}
}
