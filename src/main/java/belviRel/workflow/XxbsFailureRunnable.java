/*
 * Shows a failure title and closes the loading dialog; it touches views, so run it on the UI
 * thread.
 */
package belviRel.workflow;

//处理失败时显示提示并关闭加载框
	class XxbsFailureRunnable implements Runnable {
		final XXBS_Activity activity;

		XxbsFailureRunnable(XXBS_Activity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			activity.setTitleText("处理失败，请稍候再试或联系管理员！");
			activity.loadingDialog.dismiss();	
		}
	}
