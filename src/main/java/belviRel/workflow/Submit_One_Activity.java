/*
 * First submit step: lists the workflow states fetched by a background thread as radio buttons and
 * returns result 20 to the caller once choiced is set. The thread, SubmitOneHandler and
 * SubmitOneCheckListener all receive this activity and share its fields, with buildRadioButtons
 * turning defaultState into the radio list.
 */
package belviRel.workflow;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

//提交单1.
public class Submit_One_Activity extends Activity {
		String innerCode;
		String[] defaultRows;
		String choicedstateNbbm = "";
		String stateDesc = "";
		String deptName = "";
		String targetName = "";
		String choicedstateNbbmss = "0";
		/**
		 * Each entry is a state row whose element 1 is the label shown on its radio button.
		 */
		List<String[]> defaultState = new ArrayList<String[]>();
		ProgressDialog loadingDialog;
		
		private RadioGroup radioGroup;// 类似于一个Spinner里面写每个RadioButton.			
		private String str = "";
		public String retcode="";
		public String choicedStateName = "";//环节名称.
		
		boolean choiced=false;//用以判定是否有环节选中.
		private RadioGroup.OnCheckedChangeListener radios = new SubmitOneCheckListener(this);
		

		
		//异步UI数据更新机制.
		Handler uiHandler=new SubmitOneHandler(this);

		//异步提交环节列表获取.
		private void loadOptionsAsync()
		{
			new LoadSubmitOneListThread(this).start();
		}
		
		//创造环节显示列表.
	    protected void buildRadioButtons() {				
			radioGroup = (RadioGroup) findViewById(R.id.radioGroup);//获取组件.
			for (int i = 0; i < defaultState.size(); i++) {
				RadioButton radio = new RadioButton(getApplicationContext());
				// The view id equals the list index, so a checked id leads straight back to its
				// defaultState row.
				radio.setId(i);
				radio.setTextColor(getResources().getColor(R.color.black));
				radio.setText("         " + defaultState.get(i)[1]);
				radio.setGravity(Gravity.CENTER_VERTICAL);
				radioGroup.addView(radio, radioGroup.getChildCount());//在radioGroup最后位置添加一个元素radio.
			}
			radioGroup.setOnCheckedChangeListener(radios);
	    }

    	//确认无误后提交返回处理结果以通知主界面.
		public void exitbutton0(View v) {
			// Without a chosen state a toast asks for one and the screen stays open; result 20
			// makes Shouwen_InfoActivity open the second step.
			if(choiced)
			{
			setResult(20);
			finish();
			}
			else Toast.makeText(getApplicationContext(), "请选择环节！",Toast.LENGTH_SHORT).show();
			
		}

		//否则取消提交返回.
		public void exitbutton1(View v) {
			// Finishing without setResult returns a cancelled result, so the caller opens no
			// second step.
			Submit_One_Activity.this.finish();
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.submit_one);
			innerCode=getIntent().getStringExtra("NBBM");
			deptName=getIntent().getStringExtra("BMMC");
			targetName=getIntent().getStringExtra("DXNM");
			loadingDialog = ProgressDialog.show(this, "请稍候", "正在连接服务器...", true, true);
			loadOptionsAsync();
		}
}
