/*
 * Refreshes the screen by calling fillViews and then loadLists, in that order.
 */
package belviRel.workflow;

class ZbglRefreshRunnable implements Runnable {  
    final ZBGL_Activity activity;

    ZbglRefreshRunnable(ZBGL_Activity activity) {
        this.activity = activity;
    }

    public void run() {   
    	activity.fillViews();
    	activity.loadLists();
    }  
}
