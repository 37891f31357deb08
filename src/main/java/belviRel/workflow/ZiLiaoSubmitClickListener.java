package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class ZiLiaoSubmitClickListener implements View.OnClickListener {
	final ZiLiaoShangBao_InfoActivity activity;

	ZiLiaoSubmitClickListener(ZiLiaoShangBao_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 定义页面跳转
		Intent intent = new Intent();
		// 传递三个参数
		intent.putExtra("NBBM", activity.internalCode);
		intent.putExtra("BMMC", activity.deptName);
		// DXNM carries docCode here, while the BGYP submit screen passes targetNo under this key.
		intent.putExtra("DXNM", activity.docCode);
		// The result comes back with request code R.layout.submit_one.
		intent.setClass(activity, Submit_One_Activity.class);

		// 设置页面跳转
		activity.startActivityForResult(intent, R.layout.submit_one);
	}
}
