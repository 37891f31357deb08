/*
 * Applies list-loading and delete results to Email_ManageActivity on the handler's thread. what 0
 * appends a fetched page, 1 recomputes pageCount and loads again, 2 and 3 report a delete, 98 an
 * empty result and 99 an exception.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class ManageHandler extends Handler {

	final Email_ManageActivity activity;

	ManageHandler(Email_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: // 加载部分邮件列表
			// items holds the rows ManageListLoader has just added; copying them into mails before
			// notifyDataSetChanged makes them show.
			this.activity.mails.addAll(this.activity.items);
			this.activity.adapter.notifyDataSetChanged();
			this.activity.pullDownView.loadComplete();
			this.activity.progressDialog.dismiss();
			break;
		case 1:
			// pageCount is loadedCount divided by pageSize and rounded up. For example, with a
			// pageSize of 10, a loadedCount of 25 gives 3 and a loadedCount of 20 gives 2.
			if (this.activity.loadedCount % Email_ManageActivity.pageSize == 0) {
				this.activity.pageCount = this.activity.loadedCount
						/ Email_ManageActivity.pageSize;
			} else {
				this.activity.pageCount = (this.activity.loadedCount
						/ Email_ManageActivity.pageSize + 1);
			}
			this.activity.checkLoginAndLoad();
			break;
		case 2:
			this.activity.progressDialog.dismiss();
			this.activity.checkLoginAndLoad();
			Toast.makeText(this.activity.context, "删除成功！",
					Toast.LENGTH_SHORT).show();
			break;
		case 3:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity.context, "删除失败！",
					Toast.LENGTH_SHORT).show();
			break;
		case 99:
			this.activity.progressDialog.dismiss();
			Toast.makeText(this.activity.context, "出现了异常,请稍候再试或联系管理员！",
					Toast.LENGTH_SHORT).show();
			break;
		case 98:
			this.activity.progressDialog.dismiss();
			this.activity.adapter.refresh();
			Toast.makeText(this.activity.context, "没有数据！", Toast.LENGTH_SHORT)
					.show();
			break;
		}
		super.handleMessage(msg);
	}
}
