/*
 * Click listener that opens DocDealActivity from an XFGL_InfoActivity, passing the internal code
 * and department name under the same NBBM and BMMC keys that DocDealClickListener3 uses.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class XFGLDocDealClickListener implements View.OnClickListener {
	final XFGL_InfoActivity activity;
	
	/**
	 * 公文处理监听器
	 */
	XFGLDocDealClickListener(XFGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent0 = new Intent();
		// 传递内部编码和部门名称
		intent0.putExtra("NBBM", activity.internalCode);
		intent0.putExtra("BMMC", activity.deptName);
		// 公文处理页面
		intent0.setClass(activity, DocDealActivity.class);
		activity.startActivityForResult(intent0, R.layout.doc_deal);
	}
}
