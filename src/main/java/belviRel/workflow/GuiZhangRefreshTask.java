/*
 * Calls bindFields and then loadDetail on the activity, in that order, on whatever thread runs
 * this task.
 */
package belviRel.workflow;

class GuiZhangRefreshTask implements Runnable {
    final GuiZhangZhiDu_InfoActivity activity;

    GuiZhangRefreshTask(GuiZhangZhiDu_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.bindFields();
        this.activity.loadDetail();
    }
}
