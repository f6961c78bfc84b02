/*
 * Base adapter for lists whose rows can be swiped open, keeping at most one row open at a time
 * across all instances. Each view holder asks its subclass for a SwipeLayout while it is being
 * constructed. If one exists, the holder attaches a listener that closes the previously open row
 * and records the new one in the shared static visibleSwiper. endSwipe closes that row and forgets
 * it, and subclasses call it after handling row actions.
 */
package com.alnero.meater_app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import ru.rambler.libs.swipe_layout.SwipeLayout;

public abstract class SwipingRecyclerViewAdapter<T> extends RecyclerView.Adapter<SwipingRecyclerViewAdapter.SwipingViewHolder> {
    /**
     * Static, so every adapter and holder shares it. It is null when no row is recorded as open.
     */
    static SwipeLayout visibleSwiper;

    public static abstract class SwipingViewHolder extends RecyclerView.ViewHolder {

        public SwipeLayout swipeLayout = null;

        public SwipingViewHolder(View itemView) {
            super(itemView);
            // Called from the constructor, so a subclass override runs before that subclass's own
            // fields are assigned and may use only itemView.
            swipeLayout = getSwipeLayout();
            if (swipeLayout != null) {
                swipeLayout.setOnSwipeListener(new SwipeLayout.OnSwipeListener() {
                    @Override
                    public void onBeginSwipe(SwipeLayout swipeItem, boolean moveToRight) {
                        // Only a different row is reset; swiping the same row again keeps it open.
                        if (visibleSwiper != null && visibleSwiper != swipeItem) {
                            visibleSwiper.animateReset();
                        }
                        visibleSwiper = swipeItem;
                    }

                    @Override
                    public void onSwipeClampReached(SwipeLayout swipeItem, boolean moveToRight) {

                    }

                    @Override
                    public void onLeftStickyEdge(SwipeLayout swipeItem, boolean moveToRight) {

                    }

                    @Override
                    public void onRightStickyEdge(SwipeLayout swipeItem, boolean moveToRight) {

                    }
                });
            }
        }

        /**
         * The default of null leaves the row without swipe handling.
         */
        public SwipeLayout getSwipeLayout() {
            return null;
        }

    }


    public static void endSwipe() {
        // The null check makes a repeated call do nothing after the first.
        if (visibleSwiper != null) {
            visibleSwiper.animateReset();
            visibleSwiper = null;
        }
    }

}
