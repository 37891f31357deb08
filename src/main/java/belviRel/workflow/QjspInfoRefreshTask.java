/*
 * Runnable that binds the QJSP_InfoActivity's views and then starts its data load, in that order.
 */
package belviRel.workflow;

/**
 * 绑定控件和触发数据加载
 */
class QjspInfoRefreshTask implements Runnable {
	final QJSP_InfoActivity activity;
	QjspInfoRefreshTask(QJSP_InfoActivity activity) {
		this.activity = activity;
	}
	@Override
	public void run() {
		this.activity.bindViews();
		this.activity.startLoadingData();
	}
}
