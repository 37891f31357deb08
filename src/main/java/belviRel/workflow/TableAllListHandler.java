package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Runs on the list screen's UI thread and acts on the loader's result codes: 0 appends a loaded
 * page, 1 works out the next page and loads it, while 98 and 99 close the progress dialog with a
 * message. Other codes fall through to the base handler.
 */
class TableAllListHandler extends Handler {
	final TableAllList_ManageActivity activity;

	TableAllListHandler(TableAllList_ManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:

			// pendingRows is filled by the loader before it sends 0, and the rows are appended so
			// earlier pages stay in the list.
			activity.rows.addAll(activity.pendingRows);
			activity.adapter.notifyDataSetChanged();
			activity.pullDownView.loadComplete();
			activity.progressDialog.dismiss();
			break;
		case 1:
			// 滚动条向下滚动时，提交nextpage给后台请求数据
			if (activity.offset % TableAllList_ManageActivity.pageSize == 0)
				activity.nextPage = activity.offset
						/ TableAllList_ManageActivity.pageSize;
			else
				activity.nextPage = activity.offset
						/ TableAllList_ManageActivity.pageSize + 1;

			activity.loadData();
			break;
		case 98:
			// 没有数据给出出错提示并关闭对话框！
			activity.progressDialog.dismiss();
			Toast.makeText(activity.context, "没有数据！", Toast.LENGTH_SHORT)
					.show();
			break;
		case 99:
			activity.progressDialog.dismiss();
			// 处理失败
			Toast.makeText(activity.context, "出现了异常,请稍候再试或联系管理员！",
					Toast.LENGTH_SHORT).show();
			break;
		}
		super.handleMessage(msg);
	}

}
