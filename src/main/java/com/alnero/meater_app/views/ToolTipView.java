/*
 * Rounded dark panel built in code, with a white message line above a primary-coloured action
 * line. update sets both texts and the click handler, and adds the info icon for ButtonStyle.INFO.
 * updateFontSizes scales both lines together.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.utils.Utils;

/**
 * A small dark bubble with a message and one tappable line under it.
 */
public class ToolTipView extends LinearLayout {

    /**
     * How the tappable line looks: INFO shows the info icon before its text.
     */
    public enum ButtonStyle {
        INFO
    }

    private final TextView messageText;
    private final TextView buttonText;

    public ToolTipView(Context context) {
        this(context, null);
    }

    public ToolTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes are converted from dp, so the padding and the 6 dp corner radius look the same
        // across screen densities.
        int padding = Utils.dpToPx(12);
        setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Utils.getColor(context, R.color.grey_darkest));
        background.setCornerRadius(Utils.dpToPx(6));
        setBackground(background);

        messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        addView(messageText);

        buttonText = new TextView(context);
        buttonText.setTextColor(Utils.getColor(context, R.color.primary_color));
        buttonText.setGravity(Gravity.CENTER_VERTICAL);
        buttonText.setCompoundDrawablePadding(Utils.dpToPx(6));
        buttonText.setPadding(0, Utils.dpToPx(8), 0, 0);
        addView(buttonText);
    }

    public void update(String message, String button, ButtonStyle style, View.OnClickListener onButtonClick) {
        messageText.setText(message);
        buttonText.setText(button);
        if (style == ButtonStyle.INFO) {
            // The icon sits to the left of the action text with 6 dp between them.
            buttonText.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.ic_dialog_info, 0, 0, 0);
        }
        // The listener is on the action line only; taps on the message do nothing here.
        buttonText.setOnClickListener(onButtonClick);
    }

    public void updateFontSizes(float fontAdjustValue) {
        // Both lines use 90 % of the normal text size times fontAdjustValue, in pixels: with a
        // normal size of 40 px and an adjustment of 1.5, each is 54 px.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.9f * fontAdjustValue);
        buttonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, MEATERFontSize.getNormalTextSize() * 0.9f * fontAdjustValue);
    }
}
