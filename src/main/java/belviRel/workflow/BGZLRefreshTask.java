/*
 * Binds BGZL_InfoActivity's views first and then starts its detail load.
 */
package belviRel.workflow;

class BGZLRefreshTask implements Runnable {
	final BGZL_InfoActivity activity;

	BGZLRefreshTask(BGZL_InfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.bindViews();
		// 启动读取详情的线程
		activity.loadDetail();
	}
}
