/*
 * Lets the user pick recipients and hands them back to the activity that started it. onCreate
 * checks the login code, shows a progress dialog and starts a loader thread that fills personList.
 * Handler message 0 then builds the spinner from personList and binds the two list views. Choosing
 * a spinner entry refills removedList through another thread, and row taps or the all/none buttons
 * move String[] rows between removedList and selectedList. Confirming joins the selected rows into
 * static StringConstants fields and posts message 3 (result 20, finish); cancelling posts message
 * 5 (result 21, finish).
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

import belviRel.services.LoginServices;

public class Email_Submit_Activity extends Activity {
	/**
	 * Shown in onCreate and again in exitbutton0; handler messages 0 to 4 dismiss it, while
	 * message 5 leaves it alone.
	 */
	ProgressDialog progressDialog;
	Spinner spinner;
	String[] departmentNames;
	String[] departmentCodes;
	String[] departmentIds;
	ArrayAdapter adapter;

	DeleteListAdapter subPersonAdapter;
	SelectListAdapter selectPersonAdapter;
	int selectedIndex;
	private RadioButton radioSimultaneously;
	private RadioButton radioSuccessively;
	private RadioButton radioSendMsg;
	private RadioButton radioNoSend;
	private String[] spinnerItems;

	/**
	 * mt, ms and isys are compared as text. mt picks which step-mode radio button starts checked
	 * and, together with isys, decides whether isSingleRecipient allows more than one person. ms
	 * picks the message radio button.
	 */
	private String mt = "同时";
	private String ms = "否";
	private String isys = "否";
	private String bmmc="";
	private String nbbm="";

	/**
	 * Rows of String[] whose index 1 becomes a spinner label; the list is cleared before each load
	 * so the thread refills it from empty.
	 */
	ArrayList<String[]> personList = new ArrayList<String[]>();
	ArrayList<String[]> pendingList = new ArrayList<String[]>();
	/**
	 * A Handler built with no Looper argument binds to the thread that creates the activity, so
	 * the branches below run on the UI thread and may touch views.
	 */
	Handler handler = new Handler() {
		public void handleMessage(final Message msg) {
			switch (msg.what) {

			// personList is complete at this point and initViews reads it, so the views are built
			// here rather than in onCreate.
			case 0:
				progressDialog.dismiss();
				initViews();
				initRadioButtons();
				break;

			case 1:
				progressDialog.dismiss();
				subPersonAdapter.refresh();
				selectPersonAdapter.refresh();
				break;

			case 2:
				// 获取处理完成
				progressDialog.dismiss();
				selectPersonAdapter.refresh();
				break;

			// spinner is assigned only in initViews, so this branch relies on message 0 having run
			// first; TOUSER carries the comma-joined codes that confirmSelection stored.
			case 3:
				// 提交成功
				Intent intent = new Intent();
				intent.putExtra("TOUSER",
						belviRel.util.StringConstants.thirdValue);
				intent.putExtra("BRANCH_NAME",
						(String) spinner.getSelectedItem());
				setResult(20, intent);
				progressDialog.dismiss();
				finish();
				break;

			// Unlike messages 3 and 5, the activity stays open so the user can try again; a later
			// setResult replaces this one.
			case 4:
				// 提交失败
				Intent intent1 = new Intent();
				setResult(21, intent1);
				progressDialog.dismiss();
				break;
			// Cancel path posted by exitbutton1: it sets result 21 and finishes without touching
			// progressDialog.
			case 5:
				Intent intent4 = new Intent();
				setResult(21, intent4);
				finish();
				break;
			}
			super.handleMessage(msg);
		}
	};
	String refreshFlag = "0";

	/**
	 * personList is emptied before the thread starts so that rows from an earlier load are not
	 * repeated.
	 */
	private void loadPersonList() {
		personList.clear();
		new LoadSubmitInfoThread(this).start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null code, an empty code or the fixed code compared here counts as not logged in: the
		// login screen opens and this activity finishes without a layout or adapters.
		if (LoginServices.getNbbmCode() == null || "".equals(LoginServices.getNbbmCode()) || "00000-000-0000-0000-000".equals(LoginServices.getNbbmCode())) {// 没有登录
			// 转向登录页面
			Intent intent = new Intent(Email_Submit_Activity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
		
		}else {
		setContentView(R.layout.submit_two);
		Intent intent1 = this.getIntent();
		bmmc=intent1.getStringExtra("BMMC");
		nbbm=intent1.getStringExtra("NBBM");
			
		// The adapters exist before the load begins so that initViews, run later from message 0,
		// can attach them.
		selectPersonAdapter = new SelectListAdapter(this, getApplicationContext());
		subPersonAdapter = new DeleteListAdapter(this, getApplicationContext());

		// The last argument makes the dialog cancelable with Back, which hides it without stopping
		// the loader thread.
		progressDialog = ProgressDialog.show(Email_Submit_Activity.this,
				"请稍候", "正在刷新...", true, true);
		loadPersonList();
	}
	}

	final void loadSubPersonList() {
		personList.clear();
		new FolderFetchThread(this).start();
	}

	/**
	 * Only the pool is cleared; selectedList keeps rows picked under earlier spinner entries.
	 */
	final void loadSelectedList() {
		removedList.clear();
		new UserFetchThread(this).start();
	}

	// 初始化UI 绑定事件
	protected void initViews() {// 初始化所有选项框，并实现下拉列表框选择事件

		spinnerItems = new String[personList.size()];

		for (int i = 0; i < personList.size(); i++) {
			System.out.println("366--- "+personList.get(i)[1]);
			spinnerItems[i] = personList.get(i)[1];
		}

		adapter = new ArrayAdapter(Email_Submit_Activity.this,
				android.R.layout.simple_spinner_item, spinnerItems);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner =(Spinner)findViewById(R.id.spinner);
		spinner.setAdapter(adapter);
		// Android reports the initial selection once the adapter is set and laid out, so the first
		// entry's list loads without a tap.
		spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
					public void onItemSelected(AdapterView adapterView,
							View view, int position, long id) {
						selectedIndex = position;
						loadSelectedList();
					}

					@Override
					public void onNothingSelected(AdapterView arg0) {
					}
				});
		
		ListView lv_Available =(ListView) findViewById(R.id.list_subperson);
		lv_Available.setAdapter(subPersonAdapter);
		// The clicked position indexes selectedList, so this list's rows must follow
		// selectedList's order; the clicked row moves back to the pool.
		lv_Available
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView adapterview, View view,
							int i, long l) {

						removedList.add(selectedList.get(i));
						selectedList.remove(i);
						subPersonAdapter.refresh();
						selectPersonAdapter.refresh();
					}
				});

		ListView lv_selected =(ListView) findViewById(R.id.list_SelectPerson);
		lv_selected.setAdapter(selectPersonAdapter);
		// The clicked position indexes removedList; the row moves to the chosen list, and both
		// adapters refresh so each view matches its list.
		lv_selected
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView adapterview, View view,
							int i, long l) {
						selectedList.add(removedList.get(i));
						removedList.remove(i);
						subPersonAdapter.refresh();
						selectPersonAdapter.refresh();

					}
				});
	}

	
	/**
	 * removedList is the pool still open for picking and selectedList holds the chosen rows. Rows
	 * move between them by reference; in confirmSelection, index 0 of a row feeds secondValue and
	 * index 1 feeds thirdValue.
	 */
	ArrayList<String[]> removedList = new ArrayList<String[]>();
	ArrayList<String[]> selectedList = new ArrayList<String[]>();
	
	/**
	 * Checks one button in each pair from mt and ms; with the initial values, the simultaneous and
	 * no-send buttons start checked.
	 */
	protected void initRadioButtons() {// 下个环节方式

		radioSimultaneously =(RadioButton) findViewById(R.id.radioButtonSimultaneously);
		radioSuccessively =(RadioButton) findViewById(R.id.radioButtonSuccessively);
		radioSendMsg =(RadioButton) findViewById(R.id.radioButtonSendMsg);
		radioNoSend =(RadioButton) findViewById(R.id.RadioButtonNoSend);

	
		if (mt.equalsIgnoreCase("同时")) {
			radioSimultaneously.setChecked(true);
		} else {
			radioSuccessively.setChecked(true);
		}

		
		if (ms.equalsIgnoreCase("是")) {
			radioSendMsg.setChecked(true);
		} else {
			radioNoSend.setChecked(true);
		}

	}

	/**
	 * The View parameter fits an android:onClick layout attribute. The method appends the whole
	 * pool to selectedList in order, then empties the pool; deleteAll does the reverse.
	 */
	public void selectedAll(View view) {
		for (int i = 0; i < removedList.size(); i++)
			selectedList.add(removedList.get(i));

		removedList.clear();
		subPersonAdapter.refresh();
		selectPersonAdapter.refresh();
	}

	public void deleteAll(View view) {
		for (int i = 0; i < selectedList.size(); i++)
			removedList.add(selectedList.get(i));

		selectedList.clear();
		subPersonAdapter.refresh();
		selectPersonAdapter.refresh();
	}

	public void exitbutton0(View view) {
		// An empty selection is rejected first, then isSingleRecipient is checked; only when both
		// pass is the dialog shown, and message 3 from confirmSelection dismisses it.
		if (selectedList.size() > 0) {
			if (isSingleRecipient()) {

				progressDialog = ProgressDialog
						.show(Email_Submit_Activity.this, "请稍候", "正在刷新...",
								true, true);

				confirmSelection();

			} else {
				Toast.makeText(getApplicationContext(),
						"移交环节只能选择一个目标用户！", Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(getApplicationContext(), "请选择人员！",
					Toast.LENGTH_SHORT).show();
		}
	}

	
	/**
	 * Returns false only when mt holds the simultaneous value, isys holds the yes value and more
	 * than one row is selected; with isys at its initial no value, any count passes.
	 */
	private boolean isSingleRecipient ()
	{
		if (mt.equalsIgnoreCase("同时")== true) {
			// 同时
			if(isys.equalsIgnoreCase("是") == true)
			{
				if (selectedList.size() > 1) {
					return false;
				} else {
					return true;
				}
			}else
			{
				return true;
			
			}
		} else {
			return true;
		}
	}
	private void confirmSelection()
	{
		// Builds two parallel comma lists: rows {"a","X"} and {"b","Y"} give data "a,b" and zwdm
		// "X,Y". The first row starts each list because data is still empty at that point.
		String data = "";
		String zwdm = "";

		for (int i = 0; i < selectedList.size(); i++) {

			if (data == "") {
				data = selectedList.get(i)[0];
				zwdm = selectedList.get(i)[1];
			
			} else {
				data = data + "," + selectedList.get(i)[0];
				zwdm = zwdm + "," + selectedList.get(i)[1];
			
			}
		}
		// These static fields outlive this activity; Emal_Transmit reads thirdValue back after
		// result 20.
		belviRel.util.StringConstants.secondValue = data;
		belviRel.util.StringConstants.thirdValue = zwdm;
		refreshFlag = "1";
		handler.sendEmptyMessage(3);
	
	}

	/**
	 * Goes through message 5, so the caller receives result 21, which Emal_Transmit reports as a
	 * failure.
	 */
	public void exitbutton1(View view) {
		handler.sendEmptyMessage(5);

	}

}
