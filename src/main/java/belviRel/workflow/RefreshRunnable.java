package belviRel.workflow;

class RefreshRunnable implements Runnable {

    final SJXX_InfoActivity activity;

    RefreshRunnable(SJXX_InfoActivity sjxx_infoactivity)
    {   activity = sjxx_infoactivity;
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
