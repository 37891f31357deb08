/*
 * Refreshes the screen by calling bindViews and then loadDetail, in that order.
 */
package belviRel.workflow;

class ZhyRefreshRunnable implements Runnable {  
    final ZHY_InfoActivity activity;

    ZhyRefreshRunnable(ZHY_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {   
    	activity.bindViews();
    	activity.loadDetail();
    }  
}
