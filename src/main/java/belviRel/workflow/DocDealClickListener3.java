/*
 * Click handler that opens DocDealActivity for the current WCBB_InfoActivity document and passes
 * its internal code and department name as extras.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class DocDealClickListener3 implements View.OnClickListener{
	final WCBB_InfoActivity activity;
	
	DocDealClickListener3(WCBB_InfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent0 = new Intent();  
        //传递信息  
        intent0.putExtra("NBBM", activity.internalCode);//公文编码
        intent0.putExtra("BMMC", activity.deptName);//部门名称
        //转发到公文处理页面  
        intent0.setClass(activity, DocDealActivity.class);  
        // The doc_deal layout id doubles as the request code, so the returned result is matched by
        // that value.
        activity.startActivityForResult(intent0, R.layout.doc_deal);
	}
}
