/*
 * Shows a failure toast, then dismisses transmit.progressDialog, which therefore has to be
 * non-null when this runs.
 */
package belviRel.workflow;

class ProcessFailedRunnable implements Runnable{
	
	final Emal_Transmit transmit;
	
	ProcessFailedRunnable(Emal_Transmit transmit){
		this.transmit = transmit;
	}
	
	public void run() {
		transmit.showToast("处理失败，请稍候再试或联系管理员！");
		transmit.progressDialog.dismiss();
	}
}
