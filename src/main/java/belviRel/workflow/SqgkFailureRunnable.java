/*
 * Shows the processing-failed toast through activity.showToast, then dismisses the activity's
 * progress dialog.
 */
package belviRel.workflow;

class SqgkFailureRunnable implements Runnable {

    final SQGK_InfoActivity activity;

    SqgkFailureRunnable(SQGK_InfoActivity sqgk_infoactivity)
    {
        activity = sqgk_infoactivity;
    }

    @Override
	public void run()
    {
        activity.showToast("处理失败，请稍候再试或联系管理员！");
        
        activity.progressDialog.dismiss();
    }
}
