/*
 * Shows a failure title on the activity, then dismisses its progress dialog, which must already be
 * set.
 */
package belviRel.workflow;

class HycgErrorTask implements Runnable {
    final HYCG_Activity activity;

    HycgErrorTask(HYCG_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showTitle("处理失败，请稍候再试或联系管理员！");
        this.activity.progressDialog.dismiss();
    }
}
