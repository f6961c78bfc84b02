package com.alnero.meater_app.data;

import android.support.v4.view.ViewPager;

/**
 * Page position indicator bound to a {@link ViewPager}.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {

    /** Bind the indicator to a ViewPager. */
    void setViewPager(ViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param initialPosition The initial position that the viewPage should display.
     */
    void setViewPager(ViewPager view, int initialPosition);

    /**
     * Set the current page of both the ViewPager and indicator.
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     */
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();
}
