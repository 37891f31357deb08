package belviRel.workflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.util.HashMap;

class HyglItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Supplies the user number and serves as the Intent's source context.
     */
    final Func_HyglActivity activity;

    HyglItemClickListener(Func_HyglActivity activity) {
        this.activity = activity;
    }

    /**
     * Called for each tap; refreshes the adapter, then starts at most one activity.
     */
    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)adapterview.getItemAtPosition(i);
        ((SimpleAdapter)adapterview.getAdapter()).notifyDataSetChanged();
        // Dispatch goes by tile index i, so case numbers must stay in step with the order of
        // entries the adapter was built with; reordering entries changes which screen each tile
        // opens.
        switch(i)
        {
        case 0:
        {
            // The first tile opens the to-do list for category "02" with no TableName extra,
            // unlike the later to-do positions. Each case declares its own Intent inside a block,
            // so the name intent can be reused.
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            // The category is a string, so "02" keeps its leading zero.
            intent.putExtra("dbfl", "02");
            // activity.userNo is read at tap time, so it carries whatever value the activity holds
            // at that moment.
            intent.putExtra("uno", activity.userNo);
            activity.startActivity(intent);
            break;
        }
        case 1:
        {
            // Opens Emal_Transmit with category "0", the same category the selector grid passes to
            // Email_ManageActivity.
            Intent intent = new Intent();
            intent.setClass(activity, Emal_Transmit.class);
            intent.putExtra("dbfl", "0");
            intent.putExtra("uno", activity.userNo);
            activity.startActivity(intent);
            break;
        }
        case 2:
        {
            // Position 2 uses TableAllList_ManageActivity rather than the to-do list, with
            // category "02".
            Intent intent = new Intent();
            intent.setClass(activity, TableAllList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "02");
            intent.putExtra("TableName", "GRBG_GRBG_GRSC");
            activity.startActivity(intent);
            break;
        }
        case 3:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_XZFW_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 4:
        {
            // Same route as position 3. Only the table name differs, so changing the shared
            // category means changing it in every one of these cases.
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_SWGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 5:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_BMFW_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 6:
        {
            // ZHBG_GGTZ_JBXX is also reachable from the Zhbg grid under category "02"; here it is
            // opened under "100".
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_GGTZ_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 7:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_QJSP_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 8:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_QSBG_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 9:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_HYS_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 10:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_HYYT_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 11:
        {
            Intent intent = new Intent();
            // Position 11 breaks the pattern: it keeps category "100" but opens
            // TableAllList_ManageActivity, the screen position 2 uses.
            intent.setClass(activity, TableAllList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_ZHYB_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 12:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_HYJY_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 13:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_GZDB_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 14:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_YZGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 15:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            // ZHBG_XFGL_JBXX also appears in the Zhbg grid with category "02"; only the category
            // extra separates the two entries.
            intent.putExtra("TableName", "ZHBG_XFGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 16:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_SBZL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 17:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_HTSP_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 18:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_LDYY_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 19:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_ZBGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 20:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_XXBS_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 21:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_GZLXSP_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 22:
        {
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_GJJDGL_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 23:
        {
            // The last table-backed position; position 24 after it only shows a toast.
            Intent intent = new Intent();
            intent.setClass(activity, TodoList_ManageActivity.class);
            intent.putExtra("uno", activity.userNo);
            intent.putExtra("dbfl", "100");
            intent.putExtra("TableName", "ZHBG_HYCG_JBXX");
            activity.startActivity(intent);
            break;
        }
        case 24:
        {
            Toast toast;
            // Shows a short toast with a fixed message and opens no screen.
            toast = Toast.makeText(activity.getApplicationContext(), "\u8BE5\u5B50\u6A21\u5757\u5C1A\u672A\u5F00\u901A", Toast.LENGTH_SHORT);
            toast.show();
            break;
        }
        // Positions beyond 24 fall here and are ignored.
        default:
            break;
        }
    }
}
