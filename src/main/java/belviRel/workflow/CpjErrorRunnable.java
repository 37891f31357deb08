/*
 * Puts a "processing failed, try again later or contact the administrator" message in
 * Cpj_InfoActivity's title, then dismisses its progress dialog.
 */
package belviRel.workflow;

class CpjErrorRunnable
  implements Runnable
{
  CpjErrorRunnable(Cpj_InfoActivity paramCpj_InfoActivity)
  {
	  this.activity=paramCpj_InfoActivity;
  }
final Cpj_InfoActivity activity;
  public void run()
  {
    this.activity.showTitle("处理失败，请稍候再试或联系管理员！");
    this.activity.progressDialog.dismiss();
  }
}
