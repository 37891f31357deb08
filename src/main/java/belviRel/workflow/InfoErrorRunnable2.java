/*
 * Error step for GGTZ_InfoActivity: sets the title to a fixed failure message and dismisses
 * activity.progressDialog, so it must run on the UI thread once that dialog exists.
 */
package belviRel.workflow;

class InfoErrorRunnable2 implements Runnable {
    final GGTZ_InfoActivity activity;

    InfoErrorRunnable2(GGTZ_InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.setTitleText("\u5904\u7406\u5931\u8D25\uFF0C\u8BF7\u7A0D\u5019\u518D\u8BD5\u6216\u8054\u7CFB\u7BA1\u7406\u5458\uFF01");
        activity.progressDialog.dismiss();
    }
}
