/*
 * Shows one mail read-only. onCreate admits only a session with a usable NBBM code, else it opens
 * LoginActivity and closes; otherwise it shows a cancelable progress dialog and runs initViews,
 * which reads ids from SettingsStore and the "NBBM" extra, binds the views and starts an
 * InfoLoader. showMail then copies the fields array into those views.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import belviRel.services.LoginServices;
import belviRel.util.SettingsStore;

public class Email_InfoActivity extends Activity{
	ProgressDialog progressDialog;
	
	Intent intent;
	String toUser, fromUser, title, time, content,fileCount,extra;
	String[] fields;
	Context context;
	String communityId = null;
	String opId = null;
	String mailId = "";
	
	TextView toUserView, fromUserView, titleView, timeView, contentView,fileView;

	
	Handler handler=new InfoHandler(this);
	
	final Runnable loadRunnable = new InfoErrorRunnable(this);
	
	private void initViews(){
		intent = getIntent();
		communityId = SettingsStore.loadString(this, "CommunityID", "");
		opId = SettingsStore.loadString(this, "OPID", "");
		mailId = intent.getStringExtra("NBBM");
		
		toUserView = (TextView) findViewById(R.id.tv_touser);
		fromUserView = (TextView) findViewById(R.id.tv_fromuser);
		titleView = (TextView) findViewById(R.id.tv_emtitle);
		timeView = (TextView) findViewById(R.id.tv_emtime);
		fileView=(TextView)findViewById(R.id.tv_emfile);
		contentView = (TextView) findViewById(R.id.tv_emcontent);

		loadMail();
	}
	
	
	private void loadMail(){
		InfoLoader theLoader=new InfoLoader(this);
		theLoader.start();
	}
	
	/**
	 * Needs fields set with at least nine entries: 4 is the sender, 6 the recipient, 1 the title,
	 * 7 the time, 2 the body, 8 the attachment count and 3 the extra value; entries 0 and 5 are
	 * not read here.
	 */
	final void showMail()
	{
		
		fromUser = fields[4];
		toUser = fields[6];
		Log.i("moa", "moa:------正文内容-----" + fields[2]);
		title = fields[1];
		time = fields[7];
		content = fields[2];
		fileCount = fields[8];
		extra = fields[3];
		
		toUserView.setText(toUser);
		fromUserView.setText(fromUser);
		titleView.setText(title);
		timeView.setText(Html.fromHtml(time));
		// Only the exact string "0" gives the no-attachment text; "3", for example, gives the text
		// saying the mail has 3 attachments.
		fileView.setText(fileCount.equals("0") ? "该邮件没有附件" : "该邮件有"
				+ fileCount + "个附件");
		
		String content1 =content.replace("\n", "1121");
		String content2 =content.replace("\r", "aabcc");
		// Html.fromHtml ignores raw newlines, so "a\nb" becomes "a<br />b" to keep the line break
		// on screen.
		content = content.replace("\n", "<br />");
		Log.i("moa", "moa:------正文内容11-----" + content);
		Log.i("moa", "moa:------正文内容11-----" + content1);
		Log.i("moa", "moa:------正文内容11-----" + content2);
		contentView.setText(Html.fromHtml(content));
		
		
	}
	
	void showToast(CharSequence text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
			
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		// Only the doc_deal request is handled: 20 toasts success and reloads the mail through
		// initViews, 21 toasts failure, and any other code just reaches super.
		switch(requestCode) {
		case R.layout.doc_deal:
			if(resultCode == 20) {
				showToast("处理成功！");
				initViews();
			}
			else if(resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (!"".equals(LoginServices.getNbbmCode())&&LoginServices.getNbbmCode()!=null&& !"00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())){
		context = this;
		setContentView(R.layout.email);
		progressDialog=ProgressDialog.show(this,"请稍候","正在连接服务器...",true,true);
		initViews();
		}
		else{Intent intent=new Intent(this,LoginActivity.class);
		startActivity(intent);
		finish();}
	}

}
