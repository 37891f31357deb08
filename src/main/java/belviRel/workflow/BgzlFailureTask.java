/*
 * Runnable that puts a failure message in the BGZL_InfoActivity title and then dismisses its
 * progress dialog.
 */
package belviRel.workflow;

class BgzlFailureTask
        implements Runnable {

    final BGZL_InfoActivity activity;

    BgzlFailureTask(BGZL_InfoActivity activity1) {
        super();
        this.activity = activity1;
    }

    public void run() {
        activity.setTitleText("处理失败，请稍候再试或联系管理员！");
        activity.progressDialog.dismiss();
    }
}
