/*
 * Shows a failure message in the activity title and closes activity.progressDialog. It touches
 * views, so it has to run on the UI thread.
 */
package belviRel.workflow;

class InfoFailRunnable implements Runnable {  
    final YHSQ_InfoActivity activity;

    InfoFailRunnable(YHSQ_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {   
    	activity.showTitle("处理失败，请稍候再试或联系管理员！");
    	activity.progressDialog.dismiss();
    }  
}
