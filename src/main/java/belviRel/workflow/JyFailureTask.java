/*
 * Runnable that shows a failure message as the HYJY_InfoActivity title and closes its
 * loadingDialog.
 */
package belviRel.workflow;

class JyFailureTask implements Runnable {
    final HYJY_InfoActivity activity;

    JyFailureTask(HYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.applyTitle("处理失败，请稍候再试或联系管理员！");
        activity.loadingDialog.dismiss();
    }
}
