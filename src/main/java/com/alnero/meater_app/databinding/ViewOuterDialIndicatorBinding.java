/*
 * Exposes the two arc ImageViews of the view_outer_dial_indicator layout and offers static ways to
 * get a binding for it. Each inflate overload that takes no DataBindingComponent fills in
 * DataBindingUtil's default one and forwards to the overload that passes the fixed layout id to
 * DataBindingUtil.inflate. bind does the same for a view that already exists. The class declares
 * no model variable, only the two final view fields.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public abstract class ViewOuterDialIndicatorBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView arcBaseImage;
    @NonNull
    public final android.widget.ImageView arcMaskImage;
    /**
     * The subclass passes in the views it found in the layout; each is stored once in a final
     * field.
     */
    protected ViewOuterDialIndicatorBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView arcBaseImage
        , android.widget.ImageView arcMaskImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arcBaseImage = arcBaseImage;
        this.arcMaskImage = arcMaskImage;
    }

    @NonNull
    public static ViewOuterDialIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true the inflated view is added to root; with a null root no parent layout
     * parameters are applied, following LayoutInflater rules.
     */
    @NonNull
    public static ViewOuterDialIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewOuterDialIndicatorBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_outer_dial_indicator, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewOuterDialIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null root and false, so the inflated view comes back with no parent.
     */
    @NonNull
    public static ViewOuterDialIndicatorBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewOuterDialIndicatorBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_outer_dial_indicator, null, false, bindingComponent);
    }
    public static ViewOuterDialIndicatorBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast holds only for a view inflated from view_outer_dial_indicator, since that layout id
     * selects the binding class.
     */
    public static ViewOuterDialIndicatorBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewOuterDialIndicatorBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.view_outer_dial_indicator);
    }
}
