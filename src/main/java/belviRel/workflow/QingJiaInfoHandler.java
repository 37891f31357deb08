/*
 * Handles two message codes for the leave-info activity. Code 0 shows or hides the top operation
 * bar based on activity.stateCode and then dismisses the progress dialog. Code 2 starts loading
 * rows through activity.loadRows. Any other code reaches only the base Handler.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 请假流程单据、处理器
 */
class QingJiaInfoHandler extends Handler {
	final QingJiaGuanLi_InfoActivity activity;
	QingJiaInfoHandler(QingJiaGuanLi_InfoActivity whose) {
		this.activity = whose;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 判断内容
			Log.i("moa", activity.stateCode);
			// stateCode needs at least three characters. A third character of "1" shows the operation
			// bar.
			if (activity.stateCode.substring(2, 3).equalsIgnoreCase("1")) {
				RelativeLayout layout = (RelativeLayout) activity
						.findViewById(R.id.layout_topmen);
				layout.setVisibility(View.VISIBLE);
				// The listener is attached only when the bar is shown. It receives this handler so
				// it can reach the activity.
				this.activity.BtnOperation
						.setOnClickListener(new QingJiaInfoDocDealListener(this));
			} else {
				RelativeLayout layout = (RelativeLayout) activity
						.findViewById(R.id.layout_topmen);
				layout.setVisibility(View.GONE);
			}
			activity.progressDialog.dismiss();
			break;
		case 2:
			// 信息加载信息
			activity.loadRows();
			break;
		}
		super.handleMessage(msg);
	}
}
