/*
 * Puts a failure title on the activity, then dismisses its progress dialog, which must already
 * exist.
 */
package belviRel.workflow;

class HtspErrorTask implements Runnable {
    final HTSP_Activity activity;

    HtspErrorTask(HTSP_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showTitle("处理失败，请稍候再试或联系管理员！");
        this.activity.progressDialog.dismiss();
    }
}
