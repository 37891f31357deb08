/*
 * Puts a failure message in the activity's title and dismisses its progress dialog, so
 * progressDialog must be non-null when this runs.
 */
package belviRel.workflow;

class GongzuoErrorRunnable implements Runnable {
	final GongZuoDuBan_InfoActivity activity;
	
	GongzuoErrorRunnable(GongZuoDuBan_InfoActivity activity) {
		this.activity = activity;
	}
	public void run() {
		activity.setTitleText("处理失败，请稍候再试或联系管理员！");
		activity.progressDialog.dismiss();
	}
}
