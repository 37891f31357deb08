/*
 * Applies background results to an XZXX_ManageActivity. Message 0 shows a page of rows. Message 1
 * turns the record count into a page total and refreshes. Messages 98 and 99 close the progress
 * dialog and show a no-data or error toast.
 */
package belviRel.xawymoa;

import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

import belviRel.util.PullDownView;
import belviRel.workflow.R;

class ManageHandler extends Handler {

  final XZXX_ManageActivity activity;
  
  
  ManageHandler(XZXX_ManageActivity activity)
  {
	  super();
	  this.activity = activity;
  }
		
	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		
		case 0:
			activity.items.clear();
			// msg.obj must be an ArrayList of String arrays; its rows replace the previous page's
			// items.
			activity.items.addAll((ArrayList<String[]>) msg.obj);
			activity.listAdapter.refresh();
			
			ListView listView = ((PullDownView) activity.findViewById(R.id.news_list)).getListView();	
			listView.setAdapter(activity.listAdapter);
			
			// Shows the page position, for example 2/3 on the second of three pages.
			activity.titleView.setText(activity.currentPage + "/" + activity.totalPages);
			
    		// A new ManageItemClickListener is attached on every page load; it reaches the
    		// activity through this handler.
    		listView.setOnItemClickListener(new ManageItemClickListener(this));
    		
			//请关闭进度条
			activity.progressDialog.dismiss();
			
			break;		
		
		case 1:
			//计算总的页数
			if (activity.selectedIndex % 20 == 0) {
				activity.totalPages = activity.selectedIndex / 20;
			} else {
				activity.totalPages = activity.selectedIndex / 20 + 1;
			}
			
			activity.refresh();
			
		
			break;
		
		case 99:
			activity.progressDialog.dismiss();
			Toast.makeText(activity.context,
					"出现了异常,请稍候再试或联系管理员！", Toast.LENGTH_SHORT).show();
			break;
		case 98:
			activity.progressDialog.dismiss();
			Toast.makeText(activity.context,
					"没有数据！", Toast.LENGTH_SHORT).show();
			break;	
		default:
			break;
		}
		super.handleMessage(msg);
	}

}
