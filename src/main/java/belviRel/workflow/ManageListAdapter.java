/*
 * Backs a list view with the String arrays in the activity.mails list of an Email_ManageActivity,
 * one row per array. getView reuses convertView or inflates list_item_2line. It fills the title
 * from index 1, the time from index 2 and the sender from index 5. The sender and time are red
 * when index 4 is "0" and grey otherwise. refresh only calls notifyDataSetChanged, so callers
 * change activity.mails first and then refresh.
 */
package belviRel.workflow;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

class ManageListAdapter extends BaseAdapter{
	final Email_ManageActivity activity;
	private Context context;
	public ManageListAdapter(Email_ManageActivity email_InActivity,Context context){
		super();
		this.activity=email_InActivity;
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
			view = activity.getLayoutInflater().inflate(R.layout.list_item_2line, null);
		}
		 //<editor-fold defaultstate="collapsed" desc="获取页面组件">
		if(activity.mails.size() > position ){
			ImageView bulletImg = (ImageView)view.findViewById(R.id.bulletImg);
			//判断附件是否存在
			if(activity.mailFlag.equals("1"))     bulletImg.setImageResource(R.drawable.file_icon);
			//设置邮件标题
			TextView title = (TextView)view.findViewById(R.id.newscontent);
			title.setText(activity.mails.get(position)[1]);
			
			//设置发件人
			TextView sender = (TextView)view.findViewById(R.id.HJMC);
			//判断邮件是否已读
			String str = activity.mails.get(position)[4];
			TextView date= (TextView)view.findViewById(R.id.DJSJ);
			//邮件日期
			date.setText("时间：" + activity.mails.get(position)[2]);
			if(str.equals("0")) {
				sender.setTextColor(activity.getResources().getColor(R.color.red));
				date.setTextColor(activity.getResources().getColor(R.color.red));
				sender.setText("未读     发件人： "+activity.mails.get(position)[5]);
			}
			else {
				sender.setText("已读     发件人： "+activity.mails.get(position)[5]);
				sender.setTextColor(Color.parseColor("#737373"));
				date.setTextColor(Color.parseColor("#737373"));
			}
		}else{
			Toast.makeText(context, "操作过于频繁！", Toast.LENGTH_SHORT).show();
		}
		//</editor-fold>
		return view;
	}
}
