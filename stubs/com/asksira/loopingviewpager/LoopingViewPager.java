// Stand-in for the looping pager library (com.asksira.loopingviewpager), which is not served here:
// a ViewPager that wraps from the last page to the first and back, and reports the real page and
// the scroll progress for a page indicator. It does not scroll by itself (the app's layout turns
// no auto-scroll on), so pausing and resuming auto-scroll leave it as it is.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class LoopingViewPager extends ViewPager {

    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private IndicatorPageChangeListener indicatorPageChangeListener;
    private int currentPagePosition;

    public LoopingViewPager(Context context, AttributeSet attrs) {
        // No layout attributes are read here. The real view takes isInfinite, autoScroll and
        // scrollInterval from XML, while this one loops only when the adapter was built infinite
        // with more than one item.
        super(context, attrs);
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorPageChangeListener == null || getLoopingAdapter() == null) {
                    return;
                }
                // Moving forward the pager reports the current page; moving back, the one before it.
                if (position == currentPagePosition) {
                    indicatorPageChangeListener.onIndicatorProgress(indicatorPosition(position + 1), positionOffset);
                } else {
                    indicatorPageChangeListener.onIndicatorProgress(indicatorPosition(position), 1 - positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                currentPagePosition = position;
                if (indicatorPageChangeListener != null && getLoopingAdapter() != null) {
                    indicatorPageChangeListener.onIndicatorPageChange(indicatorPosition(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoopingPagerAdapter<?> adapter = getLoopingAdapter();
                if (state != SCROLL_STATE_IDLE || adapter == null || !adapter.loops()) {
                    return;
                }
                // On a wrap-around copy, jump to the real page it shows.
                if (currentPagePosition == 0) {
                    setCurrentItem(adapter.getListCount(), false);
                } else if (currentPagePosition == adapter.getListCount() + 1) {
                    setCurrentItem(1, false);
                }
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (adapter instanceof LoopingPagerAdapter && ((LoopingPagerAdapter<?>) adapter).loops()) {
            setCurrentItem(1, false);
        }
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        this.indicatorPageChangeListener = listener;
    }

    /** The number of dots an indicator shows: one per real item. */
    public int getIndicatorCount() {
        LoopingPagerAdapter<?> adapter = getLoopingAdapter();
        return adapter == null ? 0 : adapter.getListCount();
    }

    public void pauseAutoScroll() {
        // No auto-scroll runs (see the header), so there is nothing to stop.
    }

    public void resumeAutoScroll() {
        // No auto-scroll runs (see the header), so there is nothing to restart.
    }

    private LoopingPagerAdapter<?> getLoopingAdapter() {
        PagerAdapter adapter = getAdapter();
        return adapter instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) adapter : null;
    }

    private int indicatorPosition(int pagerPosition) {
        LoopingPagerAdapter<?> adapter = getLoopingAdapter();
        int count = adapter.getListCount();
        if (count == 0) {
            return 0;
        }
        return ((adapter.getListPosition(pagerPosition) % count) + count) % count;
    }
}
