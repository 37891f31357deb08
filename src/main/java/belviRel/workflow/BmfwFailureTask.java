/*
 * Runnable that shows a failure message as the BMFW_InfoActivity title and then dismisses its
 * progress dialog.
 */
package belviRel.workflow;

class BmfwFailureTask
        implements Runnable {

    final BMFW_InfoActivity activity;

    BmfwFailureTask(BMFW_InfoActivity activity1) {
        super();
        activity = activity1;
    }

    public void run() {
        activity.showTitle("处理失败，请稍候再试或联系管理员！");
        activity.progressDialog.dismiss();
    }
}
