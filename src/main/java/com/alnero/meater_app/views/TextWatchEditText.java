/*
 * Edit text that watches its own changes. When the field gains focus with a placeholder written as
 * text and no edit yet, onFocusChanged replaces the text with tempCookName. onTextChanged marks
 * the text as edited only for changes made while focused, and the settingText flag keeps that
 * replacement from counting.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * The cook-name field. Where a placeholder is written as text rather than as a hint, the field
 * swaps it for the bare name (tempCookName) once the user starts editing, and it remembers whether
 * the user has changed the text.
 */
public class TextWatchEditText extends AppCompatEditText implements TextWatcher {
    private String tempCookName;
    // False when the placeholder is real text in the field instead of a hint.
    private boolean isHintText = true;
    private boolean textEdited = false;
    /**
     * True only around the field's own setText in onFocusChanged, so that replacement is not
     * counted as a user edit.
     */
    private boolean settingText = false;

    public TextWatchEditText(Context context) {
        this(context, null);
    }

    public TextWatchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public void setTempCookName(String tempCookName) {
        this.tempCookName = tempCookName;
    }

    public void setIsHintText(boolean isHintText) {
        this.isHintText = isHintText;
    }

    public boolean isTextEdited() {
        return textEdited;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!focused) {
            return;
        }
        setCursorVisible(true);
        // Runs only until the first focused edit; after that, focusing again leaves the user's
        // text alone.
        if (!isHintText && !textEdited && tempCookName != null) {
            settingText = true;
            setText(tempCookName);
            settingText = false;
            // Puts the cursor after the name so typing continues it.
            setSelection(length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!settingText && hasFocus()) {
            textEdited = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
