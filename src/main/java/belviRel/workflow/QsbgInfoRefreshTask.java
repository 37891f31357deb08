/*
 * Runnable that binds the QSBG_InfoActivity's views and then starts its data load, in that order.
 */
package belviRel.workflow;

/**
 * 绑定控件和触发数据加载
 */
class QsbgInfoRefreshTask implements Runnable {
	final QSBG_InfoActivity activity;
	QsbgInfoRefreshTask(QSBG_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.bindViews();
		this.activity.startLoadingData();
	}
}
