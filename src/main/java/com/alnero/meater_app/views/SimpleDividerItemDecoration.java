/*
 * Item decoration that draws a line across the list's padded width at the bottom edge of each
 * visible row except the last.
 */
package com.alnero.meater_app.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;

/**
 * Draws a one-pixel light grey line under every row but the last.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public SimpleDividerItemDecoration() {
        paint.setColor(Utils.getColor(R.color.grey_light));
        paint.setStrokeWidth(1);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        // The count is of attached child views, so the last visible row, not the adapter's last
        // item, gets no line.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // Adding translationY keeps the line with its row while the row is animated.
            float y = child.getBottom() + child.getTranslationY();
            canvas.drawLine(left, y, right, y, paint);
        }
    }
}
