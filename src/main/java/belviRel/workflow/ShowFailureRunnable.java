/*
 * Shows the processing-failed toast through activity.showToast and then dismisses the activity's
 * progress dialog.
 */
package belviRel.workflow;

class ShowFailureRunnable implements Runnable {

    final SJXX_InfoActivity activity;

    ShowFailureRunnable(SJXX_InfoActivity sjxx_infoactivity)
    {   activity = sjxx_infoactivity;
    }

    @Override
    public void run()
    {
        activity.showToast("处理失败，请稍候再试或联系管理员！");
        activity.progressDialog.dismiss();
    }
}
