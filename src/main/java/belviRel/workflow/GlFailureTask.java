/*
 * Runnable that shows a failure message as the HYGL_InfoActivity title and closes its
 * loadingDialog.
 */
package belviRel.workflow;

class GlFailureTask implements Runnable {
    final HYGL_InfoActivity activity;

    GlFailureTask(HYGL_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyTitle("处理失败，请稍候再试或联系管理员！");
        activity.loadingDialog.dismiss();
    }
}
