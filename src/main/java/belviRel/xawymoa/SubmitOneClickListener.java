package belviRel.xawymoa;

import android.content.Intent;
import android.view.View;

class SubmitOneClickListener implements View.OnClickListener
{
	final XZXX_InfoActivity activity;
	
	SubmitOneClickListener(XZXX_InfoActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(View src) {
			Intent newIntent =new Intent();
			newIntent.putExtra("NBBM", activity.recordId);
			newIntent.putExtra("BMMC", activity.tableName);
			newIntent.putExtra("DXNM", activity.objectId);
			newIntent.setClass(activity, Submit_One_Activity.class);
			activity.startActivityForResult(newIntent, R.layout.submit_one);
	
	}
}
