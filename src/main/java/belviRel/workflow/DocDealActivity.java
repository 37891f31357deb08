/*
 * Collects a handling decision for one document: an action picked from three fixed labels, a
 * free-text comment, and a department list loaded by DocDealLoadListThread. fillDeptSpinner turns
 * the loaded list into the second spinner once it is filled. exitbutton0 reads the form and starts
 * DocDealUpdateThread, and exitbutton1 closes the screen without submitting.
 */
package belviRel.workflow;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import java.util.ArrayList;

public class DocDealActivity extends Activity {
	private static final String[] actionLabels = {"同意通过", "返回修改", "否决废弃"};
	private static final String[] actionLabelsAlt = { "同意通过2", "返回修改2", "否决废弃2" };
	
	String innerCode;
	
	ArrayAdapter<CharSequence> actionAdapter;
	Spinner actionSpinner;
	ArrayAdapter<CharSequence> deptAdapter;
	Spinner deptSpinner;
	String[] items;
	String selectedAction = "";
	String comment = "";
	String deptName = "";
	String state = "0";
	
	/**
	 * Each entry is a String array whose first element is the department name shown in the
	 * spinner.
	 */
	ArrayList deptList = new ArrayList();
	private String tempName = "";
	
	private String[] deptNames;
	
	Handler handler = new DocDealMessageHandler(this);
	
    // 提交
    private void submitDocument() {
    	// Reads the fields set by exitbutton0, so those must be set before this starts.
    	Thread th = new DocDealUpdateThread(this);
    	th.start();
    }

	private void loadDepartments() {
		// Cleared first so a repeated load does not append duplicate departments.
		deptList.clear();
		Thread th = new DocDealLoadListThread(this);
    	th.start();
	}

	/**
	 * Touches views, so it must run on the UI thread after the load thread has filled deptList. An
	 * empty list gives an empty spinner.
	 */
	final void fillDeptSpinner() {
		deptNames = new String[deptList.size()];
    	for (int i = 0; i< deptList.size();i++)	{
    		deptNames[i] = ((String[])deptList.get(i))[0];
    	}
	   	deptAdapter = new ArrayAdapter<CharSequence>(this,
				android.R.layout.simple_spinner_item, deptNames);
		deptAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		deptSpinner = (Spinner) findViewById(R.id.spinner2);
		deptSpinner.setAdapter(deptAdapter);
		// 设置下拉条目选择事件的处理方法
		deptSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this));
	}

    
    // 提交处理意见
    public void exitbutton0(View view){
    	// 取得处理方式
    	final EditText editComment = (EditText) findViewById(R.id.txtCLYJ);
    	selectedAction = actionSpinner.getSelectedItem().toString();
    	comment = editComment.getEditableText().toString();
    	// A blank comment is replaced by the chosen action plus a full stop; for example, choosing
    	// 同意通过 gives 同意通过。. A comment made only of spaces is not blank here and is kept.
    	if("".equalsIgnoreCase(comment))
    	{
    		comment = selectedAction + "。";
    	}
    	
    	// 启动处理线程
    	submitDocument();

    }
    
    public void exitbutton1(View view){
    	// 直接返回了
		finish();
    }
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_deal);

    	// Both values are null if the caller did not supply the extra.
    	innerCode = getIntent().getStringExtra("NBBM");
    	deptName  = getIntent().getStringExtra("BMMC");
        
        // Starts in the background, while the action spinner below is filled at once from the
        // fixed labels.
        loadDepartments();

        // 设置处理方式下拉条目
		actionAdapter = new ArrayAdapter<CharSequence>(DocDealActivity.this,
				R.layout.simple_spinner_item, actionLabels);
		actionAdapter.setDropDownViewResource(R.layout.drop_down_item);
		actionSpinner = (Spinner) findViewById(R.id.spinner1);
		actionSpinner.setAdapter(actionAdapter);
		
		
		Log.i("moa","moa------------"+actionLabels);
		Log.i("moa","bb------------"+items);
		Log.i("moa","moa------------"+deptList);
    }
}
