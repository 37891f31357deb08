/*
 * Puts a "processing failed, try again later or contact the administrator" message in
 * BMShouwen_InfoActivity's title, then dismisses its progress dialog.
 */
package belviRel.workflow;

class ShouwenErrorRunnable
  implements Runnable
{
  ShouwenErrorRunnable(BMShouwen_InfoActivity activity)
  {
      this.activity=activity;
  }
final BMShouwen_InfoActivity activity;
  public void run()
  {
    this.activity.showTitle("处理失败，请稍候再试或联系管理员！");
    this.activity.progressDialog.dismiss();
  }
}
