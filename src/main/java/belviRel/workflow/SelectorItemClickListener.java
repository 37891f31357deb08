package belviRel.workflow;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import java.util.HashMap;

class SelectorItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Func_selector selector;

    SelectorItemClickListener(Func_selector func_selector) {
        this.selector = func_selector;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        HashMap hashmap = (HashMap)adapterview.getItemAtPosition(i);
        ((SimpleAdapter)adapterview.getAdapter()).notifyDataSetChanged();
        // Positions 0 and 1 use the same categories as the pending and read count requests, whose
        // badges sit over tiles 0 and 1, so each badge counts what its own tile opens.
        switch(i)
        {
        case 0:
        {
            Intent intent = new Intent();
            // selector is the Context for the explicit Intent and also starts it.
            intent.setClass(selector, TodoList_ManageActivity.class);
            intent.putExtra("uno", selector.unoCode);
            intent.putExtra("dbfl", "04");
            selector.startActivity(intent);
            break;
        }
        case 1:
        {
            Intent intent = new Intent();
            intent.setClass(selector, TodoList_ManageActivity.class);
            intent.putExtra("uno", selector.unoCode);
            intent.putExtra("dbfl", "03");
            selector.startActivity(intent);
            break;
        }
        case 2:
        {
            Intent intent = new Intent();
            intent.setClass(selector, TodoList_ManageActivity.class);
            intent.putExtra("dbfl", "02");
            intent.putExtra("uno", selector.unoCode);
            selector.startActivity(intent);
            break;
        }
        case 3:
        {
            Intent intent = new Intent();
            intent.setClass(selector, Email_ManageActivity.class);
            intent.putExtra("dbfl", "0");
            intent.putExtra("uno", selector.unoCode);
            selector.startActivity(intent);
            break;
        }
        case 4:
        {
            Intent intent = new Intent();
            // Search gets only the user number, with no category.
            intent.setClass(selector, SearchActivity.class);
            intent.putExtra("uno", selector.unoCode);
            selector.startActivity(intent);
            break;
        }
        default:
            break;
        }
    }
}
