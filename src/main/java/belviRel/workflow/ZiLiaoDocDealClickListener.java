/*
 * On click, starts DocDealActivity for a result and hands it the activity's internalCode as NBBM
 * and deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ZiLiaoDocDealClickListener implements View.OnClickListener {
	final ZiLiaoShangBao_InfoActivity activity;

	ZiLiaoDocDealClickListener(ZiLiaoShangBao_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 定义页面跳转
		Intent intent = new Intent();
		// 传递两个参数
		intent.putExtra("NBBM", activity.internalCode);
		intent.putExtra("BMMC", activity.deptName);
		// The doc_deal layout id is used below as the request code the result comes back with.
		intent.setClass(activity, DocDealActivity.class);
		// 设置页面跳转
		activity.startActivityForResult(intent, R.layout.doc_deal);
	}
}
