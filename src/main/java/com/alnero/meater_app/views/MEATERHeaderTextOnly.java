/*
 * A text view that sets its own gravity, bold style and size after the layout attributes are
 * applied, so these replace any values given for them in XML.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * A bold, centred heading, 1.3 times the app's normal font size.
 */
public class MEATERHeaderTextOnly extends AppCompatTextView {

    public MEATERHeaderTextOnly(Context context) {
        this(context, null);
    }

    public MEATERHeaderTextOnly(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Keeps the current typeface family and only adds the bold style.
        setTypeface(getTypeface(), Typeface.BOLD);
        // Skipped while the base size is 0, which keeps the layout's size. A base of 40 px gives
        // 52 px.
        if (MEATERFontSize.getNormalTextSize() > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 1.3f);
        }
    }
}
