/*
 * Passes a fixed failure message to the activity's updateDeptName and then dismisses its
 * progressDialog.
 */
package belviRel.workflow;

class ZzglErrorRunnable implements Runnable
{
    final ZZGL_InfoActivity activity;

    ZzglErrorRunnable(ZZGL_InfoActivity infoActivity)
    {
        activity = infoActivity;
    }

    public void run()
    {
        activity.updateDeptName("\u5904\u7406\u5931\u8D25\uFF0C\u8BF7\u7A0D\u5019\u518D\u8BD5\u6216\u8054\u7CFB\u7BA1\u7406\u5458\uFF01");
        // progressDialog must already exist, or this call throws NullPointerException.
        activity.progressDialog.dismiss();
    }
}
