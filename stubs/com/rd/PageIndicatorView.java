// Stand-in for the page indicator library (com.rd.PageIndicatorView), which is not served here: a
// row of dots, one per page, with the selected dot filled and the fill sliding towards the page
// being scrolled to.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int count;
    private int selectedPosition;
    private int selectingPosition;
    private float progress;

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // Attributes such as piv_radius and piv_selectedColor are not read, so size and colours
        // are fixed. The real view takes them from XML.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        unselectedPaint.setColor(Color.parseColor("#33000000"));
        selectedPaint.setColor(Color.parseColor("#99000000"));
    }

    public void setCount(int count) {
        this.count = count;
        selectedPosition = 0;
        selectingPosition = 0;
        progress = 0;
        requestLayout();
        invalidate();
    }

    /**
     * Moves the fill from the selected dot towards selectingPosition; at progress 1 that dot
     * becomes the selected one.
     */
    public void setProgress(int selectingPosition, float progress) {
        if (selectingPosition < 0 || selectingPosition >= count) {
            return;
        }
        progress = Math.max(0f, Math.min(1f, progress));
        if (progress == 1f) {
            selectedPosition = selectingPosition;
        }
        this.selectingPosition = selectingPosition;
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float start = (getWidth() - (count * 2 * radius + Math.max(0, count - 1) * spacing)) / 2f + radius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * (2 * radius + spacing), cy, radius, unselectedPaint);
        }
        if (count > 0) {
            // Only a sliding fill is drawn; the real view animates in the style that its
            // piv_animationType sets.
            float position = selectedPosition + (selectingPosition - selectedPosition) * progress;
            canvas.drawCircle(start + position * (2 * radius + spacing), cy, radius, selectedPaint);
        }
    }
}
