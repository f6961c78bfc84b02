/*
 * Toggles several views together; hiding uses GONE, so hidden views free their layout space.
 */
package com.alnero.meater_app.utils;

import android.view.View;

public class ViewUtils {
    public static void setVisible(boolean visible, View... views) {
        for (View current : views) {
            current.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

}
