/*
 * Collects a meeting-room request through date and time pickers, two room spinners, a yes/no
 * spinner and several text fields. onCreate first checks the login code and sends the user to
 * LoginActivity if the code is missing, empty or equals the fixed code listed there. Otherwise it
 * builds the form, generates a request id and seeds the date and time fields from the current
 * clock. The picker listeners and click listeners write to the shared year, month, day, hour,
 * minute and timeSlot fields, which updateDateText and updateTimeText render. Submission runs on a
 * SubmitThread, and the follow-up screens report back through onActivityResult, which chains the
 * second submit step and resets the spinners.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import belviRel.services.LoginServices;
import belviRel.util.StringConstants;

public class Sent_HYSQ extends Activity {
	Context context;
	TextView dateView = null;
	TextView timeView = null;
	TextView timeView1 = null;
	int year;
	int month;
	int day;
	int hour;
	int minute;
	/**
	 * "0" makes updateTimeText write to timeView and "1" to timeView1. It must be set before
	 * updateTimeText runs.
	 */
	String timeSlot;
	Spinner meetingPlaceSpinner; // 会议地点
	Spinner bookedPlaceSpinner;
	EditText contentEdit;
	EditText requirementEdit;

	EditText hostEdit; // 主持人
	Spinner hostSpinner;
	EditText attendeeEdit; // 预计人数
	EditText leaderEdit;
	EditText bookerEdit;

	EditText unitEdit;
	EditText contactEdit;
	EditText contactPhoneEdit;
	String e = "";
	ProgressDialog progressDialog;
	/**
	 * Generated once per onCreate and passed as NBBM to the second submit screen.
	 */
	String requestId;

	private ArrayAdapter roomAdapter;
	/**
	 * Shared by both room spinners. The first entry is a single space, so a fresh spinner starts
	 * with no room shown.
	 */
	private String[] roomNames = new String[] { " ", "B201会议室（15人）",
			"A311会议室（16人）", "B304会议室（30-130人）", "B401会议室（20-50人）",
			"行政楼报告厅（210人）", "行政楼报告厅贵宾室（8人）", "JA111多功能报告厅（303人）",
			"JA111多功能报告厅贵宾室（10人）", "图书馆同传会议室（20人）", };
	/**
	 * Index 0 means no and index 1 means yes, so a reset spinner shows no.
	 */
	private String[] yesNoItems = new String[] { "否", "是" };
	private ArrayAdapter yesNoAdapter;
	String uno;
	Date meetingDate;
	Date startTime;
	Date endTime;
	String place;
	String bookedPlace;
	String docTitle;
	String requirement;
	String hostChoice;
	String hostName;
	String meetingTitle;
	String meetingTheme;
	String contactName;
	String userNo;
	String meetingNo;
	String contactPhone;
	String deptName;
	String startTimeText;
	String endTimeText;
	String dateText;
	
	/**
	 * Set true after a successful doc_deal result and false after any submit_two result.
	 */
	private boolean submitted = false;

	private DatePickerDialog.OnDateSetListener dateSetListener = new SentDateSetListener(this);
	private TimePickerDialog.OnTimeSetListener timeSetListener = new SentTimeSetListener(this);
	Handler handler = new SentDialogHandler(this);
	final Runnable runnable = new SubmitFailureTask(this);

	/**
	 * Strips the four hyphens from a random UUID, turning its 36-character form into a
	 * 32-character hex string.
	 */
	public static String newRequestId() {
		UUID uuid = UUID.randomUUID();
		String uuidString = uuid.toString();
		uuidString = uuidString.trim().replaceAll("-", "");
		return uuidString;
	}

	/**
	 * These three views are the targets of updateDateText and updateTimeText, so this must run
	 * before either is called.
	 */
	private void bindViews() {
		dateView = (TextView) findViewById(R.id.showdate);
		timeView = (TextView) findViewById(R.id.showtime);
		timeView1 = (TextView) findViewById(R.id.showtime1);
		dateView.setOnClickListener(new SubmitClickListener(this));
		timeView.setOnClickListener(new SelectNoClickListener(this));
		timeView1.setOnClickListener(new SelectYesClickListener(this));
	}

	/**
	 * Calendar months are zero-based, so month is incremented for display, and both month and day
	 * are zero-padded. For example, month 8 and day 7 render as the year followed by -09-07.
	 */
	final void updateDateText() {
		dateView.setText(new StringBuilder().append(year).append("-")
				.append((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
				.append("-").append((day < 10) ? "0" + day : day));
	}

	/**
	 * Only minutes are padded, so hour 9 and minute 5 show as 9:05. A timeSlot other than "0" or
	 * "1" updates nothing, and a null timeSlot throws.
	 */
	final void updateTimeText() {
		if (timeSlot.equals("0")) {
			timeView.setText(new StringBuilder().append(hour).append(":")
					.append((minute < 10) ? "0" + minute : minute));
		} else if (timeSlot.equals("1")) {
			timeView1.setText(new StringBuilder().append(hour).append(":")
					.append((minute < 10) ? "0" + minute : minute));
		}
	}

	/**
	 * Builds fresh adapters on each call. Calling it again from onActivityResult therefore returns
	 * all three spinners to their first entry, while text fields keep their contents.
	 */
	private void initSpinners() {
		meetingPlaceSpinner = (Spinner) findViewById(R.id.txtHYDD);
		bookedPlaceSpinner = (Spinner) findViewById(R.id.txtBYDD);

		contentEdit = (EditText) findViewById(R.id.txtHYNR);
		requirementEdit = (EditText) findViewById(R.id.txtCGYQ);
		hostSpinner = (Spinner) findViewById(R.id.txtZHYB);

		hostEdit = (EditText) findViewById(R.id.txtZCR);
		attendeeEdit = (EditText) findViewById(R.id.txtYJRS);
		leaderEdit = (EditText) findViewById(R.id.txtYHLD);
		bookerEdit = (EditText) findViewById(R.id.txtCXR);

		unitEdit = (EditText) findViewById(R.id.txtZBDW);
		contactEdit = (EditText) findViewById(R.id.txtLXR);
		contactPhoneEdit = (EditText) findViewById(R.id.txtLXDH);

		roomAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, roomNames);
		roomAdapter.setDropDownViewResource(R.layout.drop_down_item);
		yesNoAdapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, yesNoItems);
		yesNoAdapter.setDropDownViewResource(R.layout.drop_down_item);

		meetingPlaceSpinner.setAdapter(roomAdapter);
		bookedPlaceSpinner.setAdapter(roomAdapter);
		hostSpinner.setAdapter(yesNoAdapter);
	}

	private void bindListeners() {
		LinearLayout ll = (LinearLayout) findViewById(R.id.one);

		ll.setOnClickListener(new CancelClickListener2(this));

		ImageView rf = (ImageView) findViewById(R.id.imgRefresh);
		rf.setVisibility(View.GONE);

		Button btn = (Button) findViewById(R.id.BtnOperation);
		btn.setOnClickListener(new SaveClickListener(this));
	}


	/**
	 * Each call starts a separate SubmitThread.
	 */
	final void submit() {

		new SubmitThread(this).start();
	}

	void showMessage(CharSequence msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Request codes are layout resource ids. A submit_one result of 20 chains to
	 * Submit_Two_Activity with the chosen state from StringConstants.firstValue, the department
	 * name and requestId; any other result ends the step silently.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		switch (requestCode) {
			case R.layout.submit_one:
						if(resultCode ==20){
						Log.i("moa","-----------submitone:"+StringConstants.firstValue);
						Intent  intent =  new Intent();
						intent.putExtra("choicedstateNbbm", StringConstants.firstValue);
						intent.putExtra("BMMC",deptName);
						intent.putExtra("NBBM",requestId);
						intent.setClass(Sent_HYSQ.this, Submit_Two_Activity.class);
						startActivityForResult(intent ,R.layout.submit_two);
					}
					break;
			// Results 20 and 21 show a toast and other codes show none. In every case the flag is
			// cleared and the spinners are reset.
			case R.layout.submit_two:

				switch (resultCode){
					case 20:
						showMessage("操作成功！");
						break;
		
					case 21:
						showMessage("提交失败！");
						break;
				}

				submitted = false;
				this.initSpinners();
				break;
				
			// Success hides the top menu and marks the request as submitted. Failure only shows a
			// toast and leaves the form as it is.
			case R.layout.doc_deal:
				if (resultCode == 20) {  
					showMessage("处理成功！"); 
					
					submitted = true;
					
			    	RelativeLayout menu = (RelativeLayout)findViewById(R.id.layout_topmen);
					menu.setVisibility(RelativeLayout.GONE );
					this.initSpinners();
		        }else if (resultCode ==21){
		        	showMessage("处理失败，请稍候再试或联系管理员！");
		        } 
				break;
		}
		
		super.onActivityResult(requestCode, resultCode, data); 
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// When this branch is taken, the screen finishes without building the form, so none of the
		// view fields are set.
		if (LoginServices.getNbbmCode() == null || "".equals(LoginServices.getNbbmCode()) || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {			
	        Intent intent = new Intent(this, LoginActivity.class);
	        startActivity(intent);
	        finish();
		}else {
		
		setContentView(R.layout.hysq_sent);
		context = this;
		this.bindViews();
		requestId = newRequestId();
		this.initSpinners();
		Intent it = getIntent();
		deptName = it.getStringExtra("BMMC");
		userNo = it.getStringExtra("uno");
		this.bindListeners();
		// 日期
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// 时间

		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		}
	}

	/**
	 * Id 1 builds the date picker and id 3 a 24-hour time picker; any other id yields null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 1:
			dialog = new DatePickerDialog(this,
					DatePickerDialog.THEME_HOLO_LIGHT, dateSetListener, year,
					month, day);
			return dialog;
		case 3:
			dialog = new TimePickerDialog(this,
					TimePickerDialog.THEME_HOLO_LIGHT, timeSetListener, hour,
					minute, true);
			return dialog;
		default:
			dialog = null;
		}
		return dialog;
	}

	/**
	 * The framework reuses a dialog after it is first created, so the current field values are
	 * pushed into it here each time it is shown.
	 */
	@Override
	protected void onPrepareDialog(int id, Dialog dialog) {
		switch (id) {
		case 1:
			((DatePickerDialog) dialog).updateDate(year, month, day);
			break;
		case 3:
			((TimePickerDialog) dialog).updateTime(hour, minute);
			break;
		}
	}
}
