/*
 * Runs on the UI thread to show a failure title and dismiss progressDialog, which must already
 * exist when it runs.
 */
package belviRel.workflow;

class DzyxFailureRunnable implements Runnable {
    final DZYX_InfoActivity activity;
    DzyxFailureRunnable(DZYX_InfoActivity activity) { this.activity = activity;}

    public void run() {
        //更新状态失败
        activity.showTitle("处理失败，请稍候再试或联系管理员！");
        //关闭进度条
        activity.progressDialog.dismiss();
    }
}
