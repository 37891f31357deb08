/*
 * Runnable that fills XFGL_InfoActivity's views, then loads its attachments.
 */
package belviRel.workflow;

class XFGLInfoLoadRunnable implements Runnable {
	final XFGL_InfoActivity activity;
	
	/**
	 * 详情信息加载
	 */
	XFGLInfoLoadRunnable(XFGL_InfoActivity activity) {
		this.activity = activity;
	}

	public void run() {
		activity.fillViews();
		activity.loadAttachments();
	}
}
