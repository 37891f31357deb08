/*
 * Composes or forwards an internal office mail. onCreate checks the login code, then loadExtras
 * binds the views and either fills them from the String[] "sa" extra or starts a blank message
 * from the logged-in user. prepareSubmit makes a new token and, when a message id was filled in,
 * starts a thread for attachment details. Tapping the recipient area opens Email_Submit_Activity
 * for a result; onActivityResult shows the chosen codes and closes the dialog that tap opened. The
 * send button hands off to SendClickListener2.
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

import java.util.UUID;

import belviRel.services.LoginServices;
import belviRel.util.SettingsStore;

public class Emal_Transmit extends Activity {
	TextView toUserView;
	TextView fromUserView;
	EditText titleEdit;
	TextView timeView;
	TextView fileView;
	EditText contentEdit;
	TextView titleView;
	ProgressDialog progressDialog;
	String senderId;
	String senderName;
	String fileId;
	String title;
	String timeText;
	String fileName;
	String content;
	String extras[];
	String replyExtras[];
	String recordId = "";
	String communityId = null;
	String opId = null;
	String token = null;
	Intent intent;
	String messageId = null;
	Context context;
	

	Handler handler = new TransmitHandler(this);
	final Runnable updateRunnable = new ProcessFailedRunnable(this);

	/**
	 * Strips the hyphens from a random UUID, turning the 36-character form into 32 hex digits: for
	 * example, 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
	 */
	public static String randomId() {
		return UUID.randomUUID().toString().trim().replaceAll("-", "");
	}

	private void bindButtons() {
		LinearLayout ll_topreply1 = (LinearLayout) findViewById(R.id.one);

		ll_topreply1
				.setOnClickListener(new LinearLayout.OnClickListener() {
					public void onClick(View v) {
						// onActivityResult closes this dialog under R.layout.email_submit in every
						// branch, including result 0 when the picker finishes without setting a
						// result, as on its login redirect.
						progressDialog = ProgressDialog.show(Emal_Transmit.this, "请稍候", "正在连接服务器...", true, true);
						Intent intent = new Intent(Emal_Transmit.this,
								Email_Submit_Activity.class);
						// A layout id serves as the request code; onActivityResult matches on the
						// same value.
						startActivityForResult(intent, R.layout.email_submit);

					}
				});

		ImageView ivRefresh = (ImageView) findViewById(R.id.imgRefresh);
		ivRefresh.setVisibility(View.GONE);

		Button btnOperation = (Button) findViewById(R.id.BtnOperation);
		btnOperation.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				new SendClickListener2(Emal_Transmit.this).onClick(view);
			}
		});

		Button btnXZ = (Button) findViewById(R.id.BtnXZ);
		btnXZ.setVisibility(View.VISIBLE);
		btnXZ.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View view) {
				// Reopens this activity with only the ID extra, so the new instance lacks "sa" and
				// starts as a blank compose; this instance then finishes.
				Intent service = new Intent(view.getContext(),
						Emal_Transmit.class);
				service.putExtra("ID", recordId);
				view.getContext().startActivity(service);
				finish();
			}
		});
	}

	private void loadExtras() {
		intent = getIntent();
		communityId = SettingsStore.loadString(Emal_Transmit.this, "CommunityID", "");
		opId = SettingsStore.loadString(Emal_Transmit.this, "OPID", "");

		// Null when the caller gives no ID; btnXZ passes the value on unchanged.
		recordId = intent.getStringExtra("ID");
		toUserView = (TextView) findViewById(R.id.tv_touser);
		fromUserView = (TextView) findViewById(R.id.tv_fromuser);
		titleEdit = (EditText) findViewById(R.id.edit_emtitle);
		timeView = (TextView) findViewById(R.id.tv_emtime);
		fileView = (TextView) findViewById(R.id.edit_emfile);
		contentEdit = (EditText) findViewById(R.id.edit_emcontent);
		titleView = (TextView) findViewById(R.id.TxtTitle);
		if (intent.hasExtra("sa")) {
			extras = intent.getStringArrayExtra("sa");
			fillFromExtras();

		} else {
			senderId = LoginServices.getUserName();

			fromUserView.setText(senderId);

			titleView.setText("内部办公邮件");
		}
	}

	/**
	 * Expects at least nine elements: 0 id, 1 title, 2 content, 3 time, 4 sender id, 6 sender
	 * name, 7 file id and 8 file name. Index 5 is not read, and a shorter array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final void fillFromExtras() {
		messageId = extras[0];
		senderId = extras[4];
		senderName = extras[6];
		title = extras[1];
		fileId = extras[7];
		content = extras[2];
		fileName = extras[8];
		timeText = extras[3];
		content = extras[2];

		// The recipient field is blanked because recipients are picked again through
		// Email_Submit_Activity.
		toUserView.setText(" ");
		fromUserView.setText(senderName);
		titleEdit.setText(title);

		titleView.setText("内部办公邮件（转发）");

		fileView.setText(fileName);
		contentEdit.setText(content);
	}

	final void startTransmit() {
		new SendMailThread(this).start();
	}

	private void startFetch() {
		new AttachmentInfoThread(this).start();
	}

	/**
	 * Must follow loadExtras: the attachment fetch starts only when fillFromExtras has set
	 * messageId, so a blank compose skips it.
	 */
	private void prepareSubmit() {
		token = randomId();

		if (messageId != null)
			startFetch();
	}

	void showToast(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case R.layout.doc_deal:
			if (resultCode == 20) {
				showToast("处理成功！");

				// On success, the views are filled again from the same launching intent.
				loadExtras();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
			}
			break;

		case R.layout.email_submit:
			if (resultCode == 20) {
				// Reads the static field directly; it holds the same joined codes that the picker
				// also put in its TOUSER extra.
				toUserView
						.setText(belviRel.util.StringConstants.thirdValue);
				progressDialog.dismiss();
			} else if (resultCode == 21) {
				showToast("处理失败，请稍候再试或联系管理员！");
				progressDialog.dismiss();// 关闭提示框

			} else {
				progressDialog.dismiss();// 关闭提示框
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null code, an empty code or the fixed code compared here sends the user to login and
		// skips the layout entirely.
		if ("".equals(LoginServices.getNbbmCode()) || LoginServices.getNbbmCode() == null || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {// 没有登录
			// 转向登录页面
			Intent intent = new Intent(Emal_Transmit.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
			
		}else{
		context = this;
		setContentView(R.layout.email_reply);

		// The layout is set first because all three calls use findViewById; loadExtras must come
		// before prepareSubmit, which checks messageId.
		loadExtras();
		prepareSubmit();
		bindButtons();
		}
	}
}
