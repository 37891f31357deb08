/*
 * Shows "Processing failed, please try again later or contact the administrator!" in the title bar
 * and dismisses activity.dialog.
 */
package belviRel.workflow;

/**
 * Runnable for notification detail failure display.
 */
class JytzFailRunnable implements Runnable {
    final JYTZ_InfoActivity activity;

    JytzFailRunnable(JYTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTitleBar("处理失败，请稍候再试或联系管理员！");
        activity.dialog.dismiss();
    }
}
