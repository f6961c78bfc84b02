/*
 * A text view that sets a fixed negative letter spacing in its two-argument constructor. The
 * one-argument constructor passes a null attribute set to it.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text drawn with slightly tighter letters, so a temperature such as "-100°" fits its circle.
 */
public class LetterSpacingTextView extends AppCompatTextView {

    public LetterSpacingTextView(Context context) {
        this(context, null);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Letter spacing is measured in ems, so -0.05 removes a twentieth of the text size between
        // letters and keeps that proportion at any text size.
        setLetterSpacing(-0.05f);
    }
}
