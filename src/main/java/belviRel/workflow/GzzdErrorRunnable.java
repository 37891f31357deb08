/*
 * Writes a failure message into the activity title and dismisses progressDialog, which therefore
 * has to be non-null by the time this runs.
 */
package belviRel.workflow;

class GzzdErrorRunnable implements Runnable {
    final GZZD_InfoActivity activity;

    GzzdErrorRunnable(GZZD_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.setTitleText("处理失败，请稍候再试或联系管理员！");
        activity.progressDialog.dismiss();
    }
}
