/*
 * Puts "Processing failed, please try again later or contact the administrator!" in the title bar
 * and dismisses activity.dialog.
 */
package belviRel.workflow;

/**
 * Runnable for leader-schedule detail failure display.
 */
class LdyyFailRunnable implements Runnable {
    final LDYY_InfoActivity activity;

    LdyyFailRunnable(LDYY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setTitleBar("处理失败，请稍候再试或联系管理员！");
        activity.dialog.dismiss();
    }
}
