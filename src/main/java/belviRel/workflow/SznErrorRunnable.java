/*
 * Puts a "processing failed, try again later or contact the administrator" message in
 * BSZN_InfoActivity's title, then dismisses its progress dialog.
 */
package belviRel.workflow;

class SznErrorRunnable
  implements Runnable
{
  SznErrorRunnable(BSZN_InfoActivity activity)
  {
		this.activity=activity;
  }
  final BSZN_InfoActivity activity;
public void run(){
    this.activity.showTitle("处理失败，请稍候再试或联系管理员！");
    this.activity.progressDialog.dismiss();
  }
}
