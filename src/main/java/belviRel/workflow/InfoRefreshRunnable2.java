/*
 * Redraws the record screen by calling fillViews first and then loadLists, in that order.
 */
package belviRel.workflow;

class InfoRefreshRunnable2 implements Runnable {  
    final YHSQ_InfoActivity activity;

    InfoRefreshRunnable2(YHSQ_InfoActivity activity) {
        this.activity = activity;
    }

    public void run() {   
    	activity.fillViews();
    	activity.loadLists();
    }  
}
