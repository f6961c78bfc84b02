/*
 * An edit text that PasswordFieldComponent's eye icon switches between masked and plain
 * characters.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * A password field whose text can be shown or hidden.
 */
public class PasswordEditText extends AppCompatEditText {

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the characters, keeping the text and putting the cursor after it.
     */
    public void setShowPassword(boolean show, String password) {
        // The text is set again and the cursor put at its end after the switch; password must not
        // be null, since its length is read.
        setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        setText(password);
        setSelection(password.length());
    }
}
