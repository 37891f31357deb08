/*
 * Runnable that fills XJHY_InfoActivity's views, then loads its attachments.
 */
package belviRel.workflow;

class XJHYInfoLoadRunnable implements Runnable {
	final XJHY_InfoActivity activity;
	
	/**
	 * 详情信息加载
	 */
	XJHYInfoLoadRunnable(XJHY_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.fillViews();
		activity.loadAttachments();
	}
}
