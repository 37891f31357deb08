package belviRel.workflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.HashMap;

class ZhbgItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies userNo and serves as the Intent's source context.
     */
    final Func_ZhbgActivity activity;

    ZhbgItemClickListener(Func_ZhbgActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes the adapter, then starts at most one activity per tap.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)adapterview.getItemAtPosition(i);
        ((SimpleAdapter)adapterview.getAdapter()).notifyDataSetChanged();
        // Dispatch goes by index only, so inserting a tile before others shifts every later
        // mapping.
        switch(i)
        {
        case 0:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            // Several tables here, ZHBG_XFGL_JBXX, ZHBG_GGTZ_JBXX, ZHBG_YZGL_JBXX and
            // ZHBG_SBZL_JBXX, also appear in the Hygl grid, which opens them under category "100"
            // instead of "02".
            intent.putExtra("TableName", "ZHBG_XZXX_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 1:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "ZHBG_XFGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 2:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "ZHBG_GGTZ_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 3:
        {
            Intent intent = new Intent();
            // ZHBG_DCDB_JBXX has no counterpart in the Hygl grid.
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "ZHBG_DCDB_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 4:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "ZHBG_YZGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 5:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "ZHBG_JDGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 6:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "ZHBG_XXJB_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 7:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "ZHBG_SBZL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 8:
        {
            Toast toast;
            // Same fixed message string as the last Hygl position.
            toast = Toast.makeText(activity.getApplicationContext(), "\u8BE5\u5B50\u6A21\u5757\u5C1A\u672A\u5F00\u901A", Toast.LENGTH_SHORT);
            toast.show();
            break;
        }
        // Indexes past 8 are ignored.
        default:
            break;
        }
    }
}
