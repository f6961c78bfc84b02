/*
 * Builds the error box from a list of strings, adding one white text line with a warning icon per
 * message. setErrors rebuilds the box on every call.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;

import java.util.List;

/**
 * The error box at the top of the account screens: one line per message, shown while there are
 * messages and gone when the list is empty.
 */
public class AlertView extends LinearLayout {

    public AlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Utils.getColor(context, R.color.primary_color));
        // The same 12 dp padding is applied on all four sides.
        int padding = Utils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
    }

    public void setErrors(Context context, List<String> errors) {
        // Old lines are removed first, so each call replaces the shown messages instead of adding
        // to them.
        removeAllViews();
        for (String error : errors) {
            TextView line = new TextView(context);
            line.setText(error);
            line.setTextColor(Utils.getColor(context, R.color.white_pure));
            line.setCompoundDrawablesWithIntrinsicBounds(R.drawable.warning_white, 0, 0, 0);
            line.setCompoundDrawablePadding(Utils.dpToPx(8));
            addView(line);
        }
        // An empty list hides the box completely with GONE, so it takes no layout space.
        setVisibility(errors.isEmpty() ? GONE : VISIBLE);
    }
}
