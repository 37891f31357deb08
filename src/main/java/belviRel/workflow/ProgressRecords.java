/*
 * Lists the progress records for the id passed as the jlnm extra. A background loader fills them
 * while a cancelable progress dialog is shown. The adapter is attached to the list before loading
 * starts, and each load first clears the shared records list. A touch that no view consumes closes
 * the screen.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

public class ProgressRecords extends Activity {

	ProgressDialog progressDialog;
	ArrayList<String[]> records = new ArrayList<String[]>();
	String strJLNM = "";
	Handler handler = new ProgressRecordsHandler(this);
	ProgressRecordsAdapter Adapter;
	String[] itemNames;
	private LinearLayout mainDialog;

	private void loadRecords() {
		// Cleared first so that a repeated load does not keep the old rows.
		records.clear();
		progressDialog = ProgressDialog.show(this, "请稍候", "正在加载...", true, true);
		ProgressRecordsLoader searchThread = new ProgressRecordsLoader(this);
		searchThread.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.progress_records);
		// Read before loadRecords so the loader sees the id.
		strJLNM = this.getIntent().getStringExtra("jlnm");
		mainDialog = (LinearLayout) findViewById(R.id.main_dialog_layout);

		mainDialog.setOnClickListener(new ProgressRecordsTipListener(this));
		Adapter = new ProgressRecordsAdapter(this, this.getApplicationContext());
		ListView listMessages = (ListView) findViewById(R.id.progress_list);

		listMessages.setAdapter(Adapter);
		loadRecords();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Activity.onTouchEvent only receives touches no view consumed, so a tap outside the list
		// closes the screen.
		finish();
		return true;
	}

}
