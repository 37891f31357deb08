/*
 * Feeds the search activity's items list to a list view as two-line rows, one row per String[]
 * entry. Each row shows element 1 as the content, element 3 in brackets and element 2 cut at its
 * first space. The count and the rows are read live from the activity, so any change to items
 * needs notifyDataSetChanged, which refresh calls.
 */
package belviRel.workflow;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

class ResultAdapter extends BaseAdapter
{
    public ResultAdapter(SearchActivity searchactivity, Context context1)
    {
    	activity = searchactivity;
		context = context1;
    }

    public void refresh()
    {
        notifyDataSetChanged();
    }

    public int getCount()
    {
    	return activity.items.size();
    }

    public Object getItem(int i)
    {
    	return activity.items.get(i);
    }

    public long getItemId(int i)
    {
        // Rows have no stable id; every position reports 0.
        return 0L;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if(view == null)
    	view = activity.getLayoutInflater().inflate(R.layout.list_item_2line, null);
        // A position past the end of items leaves the recycled view unchanged and shows a toast
        // instead.
        if(activity.items.size() > i)
        {
	        TextView textview = (TextView)view.findViewById(R.id.newscontent);
	        textview.setText(((String[])activity.items.get(i))[1]);
	        ((TextView)view.findViewById(R.id.HJMC)).setText((new StringBuilder("[")).append(((String[])activity.items.get(i))[3]).append("]").toString());
	        TextView textview2 = (TextView)view.findViewById(R.id.DJSJ);
	        String s = ((String[])activity.items.get(i))[2];
	        // The time text is cut at its first space, so "abc def" shows as "abc"; text without a
	        // space is shown whole.
	        s = s.indexOf(" ") < 0 ? s : s.substring(0, s.indexOf(" "));
	        textview2.setText(s);
        }else
        {
        	Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
        }
        return view;
    }

	final SearchActivity activity;
	private Context context;
}
