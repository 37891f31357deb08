/*
 * Runs on the UI thread, binding the loaded details first and only then starting the load thread.
 */
package belviRel.workflow;

class DzyxRefreshTask implements Runnable {
    final DZYX_InfoActivity activity;
    DzyxRefreshTask(DZYX_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {
        //刷新文件信息
        activity.bindDetails();
        //开线程查看当前处理状态
        activity.startLoadThread();
    }
}
