/*
 * Shows a failure message and closes the form's progress dialog, which must already exist.
 */
package belviRel.workflow;

class SubmitFailureTask implements Runnable
{
    public void run()
    {
    	sentForm.showMessage("处理失败，请稍候再试或联系管理员！");
    	sentForm.progressDialog.dismiss();
    }

    SubmitFailureTask(Sent_HYSQ sent_hysq)
    {
        sentForm = sent_hysq;
    }

	final Sent_HYSQ sentForm;
}
