/*
 * Handler that runs the activity's UI updates for the codes sent by the fetch threads and refresh
 * tasks. The codes are 0 new rows, 1 next page, 3 header, 4 cleared summary, 98 no data and 99
 * failure. Every case except 1 and 0 dismisses the progress dialog, and case 0 also does so.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TodoListHandler extends Handler {
	final TodoList_ManageActivity _this;

	TodoListHandler(TodoList_ManageActivity _this) {
		this._this = _this;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			
			// nextPage is offset divided by pageSize, rounded up. With pageSize 10, offset 20
			// gives 2, offset 25 gives 25/10+1 = 3, and offset 0 gives 0.
			if (_this.offset % TodoList_ManageActivity.pageSize == 0)
			{
				_this.nextPage = _this.offset / TodoList_ManageActivity.pageSize;
			}
			else
			{
				_this.nextPage = _this.offset
						/ TodoList_ManageActivity.pageSize + 1;
			}
			_this.reloadData();

			break;
		case 0:

			_this.items.addAll(_this.dataList);
			_this.adapter.notifyDataSetChanged();
			_this.pullDownView.loadComplete();
			_this.progressDialog.dismiss();

			break;
		case 3:
		{
			_this.updateHeader();
			_this.progressDialog.dismiss();
			break;
		}
		case 4:
		{
			_this.clearSummary();
			_this.progressDialog.dismiss();
			break;
		}
		case 98:
			_this.adapter.notifyDataSetChanged();
			_this.progressDialog.dismiss();
			Toast.makeText(_this.context, "没有数据！", Toast.LENGTH_SHORT).show();
			break;
		case 99:
			_this.adapter.notifyDataSetChanged();
			_this.progressDialog.dismiss();
			break;
		
		}
		super.handleMessage(msg);
	}
}
