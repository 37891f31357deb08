package belviRel.workflow;

class RefreshRunnable implements Runnable {

    final SJXX_InfoActivity activity;

    RefreshRunnable(SJXX_InfoActivity sjxx_infoactivity)
    {   activity = sjxx_infoactivity;
    }

    /**
     * Runs loadDetails and then bindViews, on whichever thread executes it.
     */
    @Override
    public void run()
    {
        activity.loadDetails();
        activity.bindViews();
    }
}
