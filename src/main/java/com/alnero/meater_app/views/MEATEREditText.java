/*
 * Sets the shared pixel text size once, in the constructor. A field built while that size is still
 * 0 keeps the size from its attributes.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A text field in the app's normal text size.
 */
public class MEATEREditText extends AppCompatEditText {

    public MEATEREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        int textSize = MEATERFontSize.getNormalTextSize();
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }
}
