/*
 * Runnable that shows a failure message as the HYS_InfoActivity title and closes its
 * loadingDialog.
 */
package belviRel.workflow;

class SFailureTask implements Runnable {
    final HYS_InfoActivity activity;

    SFailureTask(HYS_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyTitle("处理失败，请稍候再试或联系管理员！");
        activity.loadingDialog.dismiss();
    }
}
