package com.alnero.meater_app.data;

//Add this interface implementation in those fragments which you want to communicate from activity
public interface FragmentLifecycle {

    /**
     * Called by the activity in place of the fragment's own resume.
     */
    public void onResumeFragment();

    public void onPauseFragment();

}
