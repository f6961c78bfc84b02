/*
 * Turns a view's touch events into left and right swipe callbacks. onTouch feeds each event to a
 * GestureDetector, and its private GestureListener decides in onFling whether the motion was a
 * horizontal swipe. It then calls onSwipeLeft or onSwipeRight, which do nothing unless a subclass
 * overrides them. The detector keeps gesture state between events, so every event of one gesture
 * must reach the same instance.
 */
package com.alnero.meater_app.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that reports horizontal swipes. Callers override onSwipeLeft and onSwipeRight.
 * The touched view still handles every event itself, so a scroll view keeps scrolling.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Both thresholds are compared against absolute values, each strictly above 100: pixels of
     * sideways travel, and pixels per second of horizontal velocity.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Always true, so the whole gesture reaches this listener even on a view that does not take
     * touches; the view's own handling runs here first.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The event is passed on by hand because returning true from a touch listener stops
        // Android from calling the view's own onTouchEvent.
        view.onTouchEvent(event);
        return true;
    }

    public void onSwipeLeft() {
    }

    public void onSwipeRight() {
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        /**
         * A fling counts as a swipe when it moves further sideways than up or down, by more than
         * the distance threshold and faster than the velocity threshold.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // A missing start or end event leaves no distance to measure, so the fling is not
            // counted as a swipe.
            if (e1 == null || e2 == null) {
                return false;
            }
            float distanceX = e2.getX() - e1.getX();
            float distanceY = e2.getY() - e1.getY();
            if (Math.abs(distanceX) > Math.abs(distanceY)
                    && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                    && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                // Example: a fling from x 300 to x 150 gives distanceX -150, which is past the 100
                // threshold, so onSwipeLeft runs if the vertical travel is under 150 and the speed
                // is over 100.
                if (distanceX > 0) {
                    onSwipeRight();
                } else {
                    onSwipeLeft();
                }
                return true;
            }
            return false;
        }
    }
}
