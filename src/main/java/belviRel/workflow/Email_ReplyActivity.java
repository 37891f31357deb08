/*
 * Lets the user write a reply to a mail. onCreate applies the same NBBM login check as the read
 * view, then loadData binds the views, takes the mail id from the "ID" extra and the mail's fields
 * from the "sa" string array, and fillFields prefills them. bindListeners wires the back and send
 * buttons and hides the refresh icon. Sending runs submitReply, which starts a MoveMailThread.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import belviRel.services.LoginServices;
import belviRel.util.SettingsStore;

public class Email_ReplyActivity extends Activity{
	ProgressDialog progressDialog;
	
	Intent intent;
	String toUser, fromUser, title, time, content,fileCount,extra;
	String[] fields;
	Context context;
	String communityId = null;
	String opId = null;
	String mailId = "";
	
	TextView toUserView, fromUserView,timeView,fileEdit;
	
	EditText titleEdit,contentEdit;
	
	
	Handler handler=new ReplyHandler(this);
	
	final Runnable submitRunnable = new ReplyFailureRunnable(this);
	
	private void loadData(){
		intent = getIntent();
		communityId = SettingsStore.loadString(this, "CommunityID", "");
		opId = SettingsStore.loadString(this, "OPID", "");
		mailId = intent.getStringExtra("ID");
		
		toUserView = (TextView) findViewById(R.id.tv_touser);
		fromUserView = (TextView) findViewById(R.id.tv_fromuser);
		titleEdit = (EditText) findViewById(R.id.edit_emtitle);
		timeView = (TextView) findViewById(R.id.tv_emtime);
		fileEdit=(TextView)findViewById(R.id.edit_emfile);
		contentEdit = (EditText) findViewById(R.id.edit_emcontent);
		
		// The caller must pass "sa" with at least nine entries, or fillFields fails on a null or
		// short array.
		fields=intent.getStringArrayExtra("sa");
		fillFields();
	}
	
	private void bindListeners()
	{
		LinearLayout btnBack = (LinearLayout) findViewById(R.id.one);
		btnBack.setOnClickListener(new  CloseClickListener2 (this));
		
		ImageView imgMail = (ImageView) findViewById(R.id.imgRefresh);
		imgMail.setVisibility(View.GONE);
		
		Button btnSubmit = (Button) findViewById(R.id.BtnOperation);
		btnSubmit.setOnClickListener(new SendClickListener(this));
	}
	
	/**
	 * Reads the index layout of Email_InfoActivity.showMail but swaps 4 and 6, so the reply is
	 * addressed back to the original sender; the title gets the "答复：" (reply) prefix, the
	 * attachment view shows the raw count, and the body field is left for the user.
	 */
	final void fillFields()
	{
		
		toUser = fields[4];    //fromuser
		fromUser = fields[6];  //touser
		title = fields[1];
		time = fields[7];
		content = fields[2];
		fileCount = fields[8];
		extra = fields[3];
		
		toUserView.setText(toUser);
		fromUserView.setText(fromUser);
		titleEdit.setText("答复："+title);
		fileEdit.setText(fileCount);
		
		
	}
	
	//提交答复
	final void submitReply() {
		new MoveMailThread(this).start();
	}
	
	void showToast(CharSequence text)
	{
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
			
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		switch(requestCode) {
		case R.layout.doc_deal:
			if(resultCode == 20) {
				showToast("处理成功！");
				// Reloading on result 20 rewrites the title field from the intent, dropping any
				// title the user edited.
				loadData();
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
		setContentView(R.layout.email_reply);
		
		loadData();
		bindListeners();
		
		}
		else{Intent intent=new Intent(this,LoginActivity.class);
		startActivity(intent);
		finish();}
	}

}
