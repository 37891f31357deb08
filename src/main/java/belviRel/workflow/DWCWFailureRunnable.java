/*
 * Shows a fixed failure title on DWCWHYJY_InfoActivity and dismisses its progress dialog, which
 * must already be set.
 */
package belviRel.workflow;

class DWCWFailureRunnable implements Runnable {
    final DWCWHYJY_InfoActivity activity;

    DWCWFailureRunnable(DWCWHYJY_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showTitle("处理失败，请稍候再试或联系管理员！");
        activity.progressDialog.dismiss();
    }
}
