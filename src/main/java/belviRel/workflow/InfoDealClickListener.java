/*
 * Opens DocDealActivity for the current record on click, handing over unitCode as NBBM and
 * deptName as BMMC.
 */
package belviRel.workflow;

import android.content.Intent;
import android.view.View;

class InfoDealClickListener implements View.OnClickListener{  
    final YHSQ_InfoActivity activity;

    InfoDealClickListener(YHSQ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override  
    public void onClick(View v) {
    	Intent intent = new Intent();
    	intent.putExtra("NBBM", activity.unitCode);
    	intent.putExtra("BMMC", activity.deptName);
		intent.setClass(activity, DocDealActivity.class);
		// The doc_deal layout ID serves as the request code, so the result comes back to the
		// activity carrying that same number.
		activity.startActivityForResult(intent, R.layout.doc_deal);
    }
}
