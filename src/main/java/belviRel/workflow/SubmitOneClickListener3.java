/*
 * Click listener that opens Submit_One_Activity for a WCBB_InfoActivity document and hands over
 * its internal code, department name and unit code.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class SubmitOneClickListener3 implements View.OnClickListener
{
	final WCBB_InfoActivity activity;
	
	SubmitOneClickListener3(WCBB_InfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent0 = new Intent();  
        //传递信息  
        intent0.putExtra("NBBM", activity.internalCode);//公文内部编码
        intent0.putExtra("BMMC", activity.deptName);//部门名称		
        intent0.putExtra("DXNM", activity.unitCode);
        //转发到提交页面  
        intent0.setClass(activity, Submit_One_Activity.class);  
        // The submit_one layout id serves as the request code, and the returned result is matched
        // by it.
        activity.startActivityForResult(intent0, R.layout.submit_one);
	}	
}
