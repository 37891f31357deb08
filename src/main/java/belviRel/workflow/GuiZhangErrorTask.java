/*
 * Shows a failure title on the activity and then dismisses its progress dialog, which must already
 * have been set.
 */
package belviRel.workflow;

class GuiZhangErrorTask implements Runnable {
    final GuiZhangZhiDu_InfoActivity activity;

    GuiZhangErrorTask(GuiZhangZhiDu_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.showTitle("处理失败，请稍候再试或联系管理员！");
        this.activity.progressDialog.dismiss();
    }
}
