/*
 * Hands the context and span count straight to the support library's GridLayoutManager and
 * overrides nothing, so layout, measuring and scrolling all stay the parent's.
 */
package com.alnero.meater_app.views;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager for lists that wrap their content; the support library's grid measures
 * its rows itself, so only the constructor is needed.
 */
public class WrappableGridLayoutManager extends GridLayoutManager {

    public WrappableGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
