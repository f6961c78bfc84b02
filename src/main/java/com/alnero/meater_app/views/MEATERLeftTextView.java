/*
 * Sets start-aligned, vertically centred gravity and the shared base size after the layout
 * attributes are applied, so both replace any set in XML.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * Left-aligned body text at the app's normal font size.
 */
public class MEATERLeftTextView extends AppCompatTextView {

    public MEATERLeftTextView(Context context) {
        this(context, null);
    }

    public MEATERLeftTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // A base size of 0 keeps the size from attributes or theme. The size is in raw pixels, so
        // the user's font scale does not apply.
        if (MEATERFontSize.getNormalTextSize() > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize());
        }
    }
}
