/*
 * Click listener that opens ProgressRecords for the current XFGLFrameActivity document, passing
 * only its internal code as the jlnm extra.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

/**
 * @title: 文件名称: ProgressRecordsClickListener
 * <p>
 * @description: 查看处理流程
 */
class ProgressRecordsClickListener implements View.OnClickListener {
	final XFGLFrameActivity activity;

	ProgressRecordsClickListener(XFGLFrameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 创建跳转到处理流程页面的意图
		Intent intent = new Intent(activity, ProgressRecords.class);
		// 传递信息
		intent.putExtra("jlnm", activity.internalCode);// 仅仅传递内码
		// 跳转到处理流程页面
		activity.startActivity(intent);
	}
}
