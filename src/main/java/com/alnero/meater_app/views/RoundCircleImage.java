/*
 * Image view that paints a filled circle behind its drawable and reports taps with an index. The
 * click listener set in the constructor passes itemIndex to the RoundImageListener only when both
 * have been set. setColor repaints the circle, and setSize resizes the view and pads the icon.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * A meat icon on a filled circle. A tap reports the item index it was given to its listener.
 */
public class RoundCircleImage extends AppCompatImageView {

    public interface RoundImageListener {
        void onRoundImageListener(int itemIndex);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RoundImageListener listener;
    // -1 until setItemIndex is called; such a circle reports no tap.
    private int itemIndex = -1;

    public RoundCircleImage(Context context) {
        this(context, null);
    }

    public RoundCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        setScaleType(ScaleType.CENTER_INSIDE);
        // The click listener is set once here and reads the fields at tap time, so setListener and
        // setItemIndex can be called in any order.
        setOnClickListener(v -> {
            if (listener != null && itemIndex >= 0) {
                listener.onRoundImageListener(itemIndex);
            }
        });
    }

    public void setListener(RoundImageListener listener) {
        this.listener = listener;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setIcon(@DrawableRes int icon) {
        setImageResource(icon);
    }

    /**
     * Makes the circle a square of the given diameter in pixels; the icon takes the middle half.
     */
    public void setSize(int size) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = size;
            params.height = size;
        } else {
            setLayoutParams(new ViewGroup.LayoutParams(size, size));
        }
        // A quarter of the size on each side leaves the middle half for the icon: a 200 px circle
        // gets 50 px of padding and a 100 px icon area.
        setPadding(size / 4, size / 4, size / 4, size / 4);
        requestLayout();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The circle is drawn before super.onDraw so the icon lands on top; its radius is half the
        // shorter side.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
