/*
 * Second submit step: the user picks target persons and the handling and notification modes, then
 * the choice is submitted in the background. onCreate starts three loads at once, for the full
 * person list, the already selected users and initial settings, which the helper threads and
 * SubmitTwoHandler fill through this activity's lists. Persons move between removedPersons and
 * selectedList, and both adapters are refreshed after each bulk move.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Toast;

import java.util.ArrayList;

//提交单2.
public class Submit_Two_Activity extends Activity {
	String[] selectedRows;
	String choicedStateNbbm = "";
	String deptName = "";
	String innerCode = "";
	String[] candidateRows;
	String[] pendingRows;
	ProgressDialog loadingDialog;
	String stateCode = "0";
	Spinner spinner;
	int selectedIndex;
	private RadioButton simultaneously;
	private RadioButton suessively;
	private RadioButton sendMsg;
	private RadioButton noSend;
	ArrayAdapter aa;
	SubmitTwoCandidateAdapter sub_adapter;
	SubmitTwoSelectedAdapter select_adapter;
	private String[] NULL_SPINNER;
	/**
	 * Mode fields hold the Chinese option words compared in isValidTarget and bindRadioButtons;
	 * readRadioSelections rewrites the first two from the radio buttons.
	 */
	String dealinMode = "同时";
	String sendMsgMode = "否";
	String goonMode = "否";

	ArrayList<String[]> allList = new ArrayList<String[]>();
	ArrayList<String[]> removedPersons = new ArrayList<String[]>();

	ArrayList<String[]> selectedList = new ArrayList<String[]>();

	String refreshKey = "";
	ArrayList dept = new ArrayList();

	// 异步UI数据更新机制.
	Handler uiHandler = new SubmitTwoHandler(this);

	private void loadAllPersonsAsync() {

		// Cleared before the thread starts, so the fetched persons replace the earlier list
		// instead of extending it.
		allList.clear();
		new LoadSubmitTwoThread(this).start();
	}

	private void loadSelectedAsync() {
		selectedList.clear();
		new LoadUsersThread(this).start();
	}

	// 异步填充数据列表.
	final void loadCandidatesAsync() {
		removedPersons.clear();
		new LoadDeptUsersThread(this).start();
	}
	
	private void loadInitialAsync(){
		new SubmitTwoFetchThread(this).start();
	}

	// 确认无误后提交返回处理结果以通知主界面.
	public void exitbutton0(View v) {
		// Needs at least one selected person; the radio state is read only at submit time, so the
		// mode fields match the buttons when checked.
		if (selectedList.size() > 0) { 
			readRadioSelections();
			//为同时会签且选择了多个用户时单独处理,不再提交,给予提示.
			if(!isValidTarget()){
					Toast.makeText(getApplicationContext(), "移交环节只能选择一个目标用户！", Toast.LENGTH_SHORT).show();
			}else {
				loadingDialog = ProgressDialog.show(this,
						"请稍候",
						"正在刷新...", true, true);
				submitAsync();
			}
		} else {
			Toast.makeText(getApplicationContext(), "请选择人员！", Toast.LENGTH_SHORT).show();
		}
	}
	
	private boolean isValidTarget(){
		 // Rejects one combination: simultaneous mode with goonMode set to yes and more than one
		 // person; two selected users with those modes fail, one passes.
		 return !(dealinMode.equalsIgnoreCase("同时") && goonMode.equalsIgnoreCase("是") && selectedList.size() > 1);
	}

	private void readRadioSelections() {
		if (simultaneously.isChecked())
			dealinMode = "同时";
		else
			dealinMode = "依次";
		if (noSend.isChecked())
			sendMsgMode = "否";
		else
			sendMsgMode = "是";
	}

	// 否则取消提交返回.
	public void exitbutton1(View v) {
		finish();
	}

	final String joinSelectedIds() {
		// Joins element 0 of each selected row with commas, so ids a, b and c give a,b,c; an empty
		// list gives an empty string.
		String u_code = "";
		for (int i = 0; i < selectedList.size(); i++) {
			if (u_code == "")// 第一个式子由于不存在"分隔符"需单独分开处理.
				u_code = selectedList.get(i)[0];
			else
				u_code = u_code + ","
						+ selectedList.get(i)[0];
		}
		return u_code;
	}

	// 异步提交.
	private void submitAsync() {
		new SubmitTwoUpdateThread(this).start();
	}

	protected void setupLists() {
		// Spinner labels are element 1 of each allList row, in list order, so spinner position i
		// matches allList index i.
		NULL_SPINNER = new String[allList.size()];
		for (int i = 0; i < allList.size(); i++) {
			NULL_SPINNER[i] = allList.get(i)[1];
		}

		aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
				NULL_SPINNER);
		aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner = (Spinner) findViewById(R.id.spinner);
		spinner.setAdapter(aa);
		spinner.setOnItemSelectedListener(new SubmitTwoSpinnerListener(this));

		ListView sl = (ListView) findViewById(R.id.list_subperson);
		sl.setAdapter(sub_adapter);
		sl.setOnItemClickListener(new SubmitTwoAddListener(this));

		ListView s2 = (ListView) findViewById(R.id.list_SelectPerson);
		s2.setAdapter(select_adapter);
		s2.setOnItemClickListener(new SubmitTwoRemoveListener(this));
	}

	/**
	 * 初始化RadioButton的选中状态.
	 */
	protected void bindRadioButtons() {
		simultaneously = (RadioButton) findViewById(R.id.radioButtonSimultaneously);
		suessively = (RadioButton) findViewById(R.id.radioButtonSuccessively);
		sendMsg = (RadioButton) findViewById(R.id.radioButtonSendMsg);
		noSend = (RadioButton) findViewById(R.id.RadioButtonNoSend);
		
		// Any dealinMode other than the simultaneous word checks the successive button; any
		// sendMsgMode other than yes checks no-send.
		if(dealinMode.equalsIgnoreCase("同时")) 
			simultaneously.setChecked(true);
		else suessively.setChecked(true);
		 
		if(sendMsgMode.equalsIgnoreCase("是"))
			sendMsg.setChecked(true);
		else noSend.setChecked(true);		
	}

	public void deleteAll(View v) {
		// Moves every selected person back to removedPersons, the reverse of selectedAll, then
		// redraws both lists.
		for (int i = 0; i < selectedList.size(); i++) {
			removedPersons.add(selectedList.get(i));
		}
		selectedList.clear();
		sub_adapter.refresh();
		select_adapter.refresh();
	}

	public void selectedAll(View v) {
		for (int i = 0; i < removedPersons.size(); i++) {
			selectedList.add(removedPersons.get(i));
		}
		removedPersons.clear();
		sub_adapter.refresh();
		select_adapter.refresh();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.submit_two);	

		choicedStateNbbm = getIntent().getStringExtra("choicedstateNbbm");
		deptName = getIntent().getStringExtra("BMMC");
		innerCode = getIntent().getStringExtra("NBBM");
		Log.i("moa", "choicedstateNbbm------------"+choicedStateNbbm);
		
		select_adapter = new SubmitTwoSelectedAdapter(this, getApplicationContext());
		sub_adapter = new SubmitTwoCandidateAdapter(this, getApplicationContext());
		// The dialog is shown before the three loads start; the loads then run in parallel.
		loadingDialog = ProgressDialog.show(this, "请稍候", "正在刷新...", true, true);
		
		this.loadAllPersonsAsync();
		this.loadSelectedAsync();
		this.loadInitialAsync();
	}
}
