/*
 * Reports a failure on a JDGL_InfoActivity: it shows a fixed failure message through logTitle,
 * then dismisses the activity's progressDialog.
 */
package belviRel.workflow;

class JdglFailureRunnable implements Runnable {
    final JDGL_InfoActivity activity;

    JdglFailureRunnable(JDGL_InfoActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        String failure = "处理失败，请稍候再试或联系管理员！";
        activity.logTitle(failure);
        activity.progressDialog.dismiss();
    }
}
