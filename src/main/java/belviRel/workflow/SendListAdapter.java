/*
 * Backs the mail list of an Email_SendActivity with the rows in activity.mails. getView inflates
 * list_item_3line only when no view is recycled, and at that point stores the layout's original
 * icon drawable in the ImageView tag. Each row shows file_icon when index 4 is "1" and the stored
 * drawable otherwise. The title, sender and time come from indexes 1, 3 and 2.
 */
package belviRel.workflow;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

class SendListAdapter extends BaseAdapter{
	final Email_SendActivity activity;
	private Context context;
	public SendListAdapter(Email_SendActivity email_SendActivity,Context context){
		super();
		this.activity=email_SendActivity;
		this.context = context;
	}
	public void refresh() {
		notifyDataSetChanged();
	}
	public int getCount() {
		return activity.mails.size();
	}

	public Object getItem(int position) {	
		return activity.mails.get(position);
	}

	public long getItemId(int id) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		View view = convertView;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(R.layout.list_item_3line, null);
			ImageView defaultImg = (ImageView)view.findViewById(R.id.bulletImg);
			// Keeping the default drawable in the tag lets a recycled view that showed file_icon
			// be reset for a row that should not show it.
			defaultImg.setTag(defaultImg.getDrawable());
		}

		if(activity.mails.size() > position ){
			ImageView bulletImg = (ImageView)view.findViewById(R.id.bulletImg);
			//判断附件是否存在
			if(activity.mails.get(position)[4].equals("1"))     bulletImg.setImageResource(R.drawable.file_icon);
			else bulletImg.setImageDrawable((Drawable)bulletImg.getTag());
			//设置邮件标题
			TextView title = (TextView)view.findViewById(R.id.newscontent);
			title.setText(activity.mails.get(position)[1]);
			//设置发件人
			TextView sender = (TextView)view.findViewById(R.id.HJMC);
			sender.setText("来自：" + activity.mails.get(position)[3]);
			//邮件日期
			TextView date= (TextView)view.findViewById(R.id.DJSJ);date.setText("时间：" + activity.mails.get(position)[2]);
		}else{
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}
		return view;
	}
}
