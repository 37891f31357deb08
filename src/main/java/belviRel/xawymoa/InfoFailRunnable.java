/*
 * Tells the user an XZXX_InfoActivity operation failed and dismisses its progressDialog, which
 * must be non-null when run() executes.
 */
package belviRel.xawymoa;

class InfoFailRunnable implements Runnable 
{
	final XZXX_InfoActivity activity;
	
	InfoFailRunnable(XZXX_InfoActivity activity)
	{
		this.activity = activity;
	}

	public void run() {
				activity.showToast("处理失败，请稍候再试或联系管理员！");
				activity.progressDialog.dismiss();

	}

}
