/*
 * Posted work that builds the LXSP_Activity views first and then starts its loading task.
 */
package belviRel.workflow;

/**
 * 载入基础信息数据。
 */
class InitTaskRunnable implements Runnable {
	final LXSP_Activity activity;

	InitTaskRunnable(LXSP_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.initView();
		activity.startTask();
	}

}
