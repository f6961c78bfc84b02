// Replacement of the swipe-layout library (ru.rambler.libs.swipe_layout), written for this project
// from the calls its adapters make. Not the original library.
package ru.rambler.libs.swipe_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A row whose first child is the surface and whose second child is the action strip revealed on
 * the right when the surface is dragged to the left. The strip is as wide as it measures and as
 * high as the surface.
 */
public class SwipeLayout extends ViewGroup {

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }

    private final int touchSlop;
    private boolean swipeEnabled = true;
    private OnSwipeListener listener;
    private float downX, downY, startOffset;
    private boolean dragging;
    private float offset;
    private ValueAnimator animator;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    /**
     * No layout attributes are read here, so the real library's swipe_enabled and the children's
     * gravity, sticky and clamp settings have no effect. Only setSwipeEnabled switches swiping.
     */
    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Slides the surface back over the actions. */
    public void animateReset() {
        animateTo(0);
    }

    private int actionsWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    private void setOffset(float value) {
        offset = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(value);
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset == target) {
            return;
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Float) a.getAnimatedValue()));
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View surface = getChildAt(0);
            measureChild(surface, widthMeasureSpec, heightMeasureSpec);
            height = surface.getMeasuredHeight();
        }
        height = resolveSize(height, heightMeasureSpec);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = getChildMeasureSpec(widthMeasureSpec, 0, child.getLayoutParams().width);
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 0 && getChildAt(0).getMeasuredHeight() != height) {
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Roles come from child order alone: the first child fills the row and every later one
            // sits just past the right edge. The real library places each child by its gravity
            // setting, so a view revealed on the left is not possible here.
            int left = i == 0 ? 0 : width;
            child.layout(left, 0, left + child.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    startDrag(dx > 0);
                }
                return dragging;
            default:
                return dragging;
        }
    }

    private void startDrag(boolean moveToRight) {
        dragging = true;
        if (animator != null) {
            animator.cancel();
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        if (listener != null) {
            listener.onBeginSwipe(this, moveToRight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) {
                    startDrag(dx > 0);
                }
                if (dragging) {
                    float clamp = -actionsWidth();
                    float value = Math.max(clamp, Math.min(0, startOffset + dx));
                    if (value == clamp && offset != clamp && listener != null) {
                        listener.onSwipeClampReached(this, dx > 0);
                    }
                    setOffset(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean open = offset < -actionsWidth() / 2f;
                    animateTo(open ? -actionsWidth() : 0);
                    if (listener != null) {
                        if (open) {
                            // Sticky-edge events fire on every release here. The event is chosen
                            // only by whether the strip ended more than half open, not by any
                            // child's sticky setting as in the real library.
                            listener.onRightStickyEdge(this, false);
                        } else {
                            listener.onLeftStickyEdge(this, true);
                        }
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
