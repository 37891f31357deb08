/*
 * Click listener that opens Submit_One_Activity for an XFGL_InfoActivity document, passing its
 * internal code, department name and docName as NBBM, BMMC and DXNM.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class XFGLSubmitOneClickListener implements android.view.View.OnClickListener {
	final XFGL_InfoActivity activity;
	
	/**
	 * 提交公文监听器
	 */
	XFGLSubmitOneClickListener(XFGL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent0 = new Intent();
		// 传递部门名称和码值
		intent0.putExtra("NBBM", activity.internalCode);
		intent0.putExtra("BMMC", activity.deptName);
		intent0.putExtra("DXNM", activity.docName);
		// 提交页面
		intent0.setClass(activity, Submit_One_Activity.class);
		// The submit_one layout id serves as the request code for matching the result.
		activity.startActivityForResult(intent0, R.layout.submit_one);
	}
}
