package belviRel.workflow;

class SqgkRefreshRunnable implements Runnable {

    final SQGK_InfoActivity activity;

    SqgkRefreshRunnable(SQGK_InfoActivity sqgk_infoactivity)
    {
        activity = sqgk_infoactivity;
    }

    /**
     * Runs updateStatus and then fillViews, on whichever thread executes it.
     */
    @Override
	public void run()
    {
        activity.updateStatus();
        activity.fillViews();
    }
}
