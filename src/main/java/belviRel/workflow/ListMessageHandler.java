/*
 * Handler that applies list-loading results to AllList_ManageActivity. Message 0 delivers a new
 * set of rows, 1 recomputes the page count and reloads, 99 reports an error and 98 reports an
 * empty result. Cases 0, 98 and 99 dismiss the progress dialog, and case 1 leaves it open for the
 * reload.
 */
package belviRel.workflow;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import belviRel.util.PullDownView;

class ListMessageHandler extends Handler {
    final AllList_ManageActivity activity;

    ListMessageHandler(AllList_ManageActivity activity1) {
        super();
        activity = activity1;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                activity.items.clear();
                // message.obj must be an ArrayList<String[]>; the earlier rows are cleared, so
                // items holds only the new rows.
                activity.items.addAll((ArrayList<String[]>) message.obj);
                activity.adapter.refresh();
                ListView listview = ((PullDownView) activity.findViewById(R.id.news_list)).getListView();
                listview.setAdapter(activity.adapter);
                listview.setOnItemClickListener(new ListItemClickListener(this));
                activity.progressDialog.dismiss();
                break;
            case 1:
                // Pages hold 20 rows, so pageCount is totalCount rounded up: 45 gives 2 + 1 = 3,
                // 40 gives 2, and 0 gives 0.
                if (activity.totalCount % 20 == 0) {
                    activity.pageCount = activity.totalCount / 20;
                } else {
                    activity.pageCount = (activity.totalCount / 20) + 1;
                }
                activity.reloadList();
                break;
            case 99:
                activity.progressDialog.dismiss();
                Toast.makeText(activity.context, "出现了异常,请稍候再试或联系管理员！", Toast.LENGTH_SHORT).show();
                break;
            case 98:
                activity.progressDialog.dismiss();
                Toast.makeText(activity.context, "没有数据！", Toast.LENGTH_SHORT).show();
                break;
        }
        super.handleMessage(message);
    }
}
