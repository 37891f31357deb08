/*
 * Puts a failure message in the activity title and dismisses activity.progressDialog. It must run
 * on the UI thread.
 */
package belviRel.workflow;

class ZbglFailRunnable implements Runnable {  
    final ZBGL_Activity activity;

    ZbglFailRunnable(ZBGL_Activity activity) {
        this.activity = activity;
    }

    public void run() {   
    	activity.showTitle("处理失败，请稍候再试或联系管理员！");
    	activity.progressDialog.dismiss();
    }  
}
