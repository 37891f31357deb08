/*
 * Runnable that binds the leave-info activity's views and then starts its info load, in that
 * order.
 */
package belviRel.workflow;

/**
 * 绑定控件和触发数据加载
 */
class QingJiaInfoRefreshTask implements Runnable {
	final QingJiaGuanLi_InfoActivity activity;
	QingJiaInfoRefreshTask(QingJiaGuanLi_InfoActivity whose) {
		this.activity = whose;
	}
	@Override
	public void run() {
		this.activity.bindViews();
		this.activity.loadInfo();
	}
}
