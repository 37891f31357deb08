/*
 * Runnable that sets a failure text on XJHY_InfoActivity and dismisses its progress dialog, which
 * must already exist.
 */
package belviRel.workflow;

class XJHYProcessFailedRunnable implements Runnable {
	final XJHY_InfoActivity activity;
	
	/**
	 * 处理失败后执行
	 */
	XJHYProcessFailedRunnable(XJHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.setStatusText("处理失败，请稍候再试或联系管理员！");
		activity.progressDialog.dismiss();
	}
}
