/*
 * Typed binding for the fire_layer layout, with one view, fireView of type FireLayer, and one
 * bindable DetailFragmentModel kept in mModel. getModel returns that field, and the concrete
 * subclass supplies setModel. The static inflate and bind overloads all resolve to
 * R.layout.fire_layer, and they use DataBindingUtil's default component when none is passed.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DetailFragmentModel;
import com.alnero.meater_app.views.FireLayer;

public abstract class FireLayerBinding extends ViewDataBinding {
    @NonNull
    public final FireLayer fireView;
    /**
     * The field is protected so that the subclass's setModel can assign it; getModel returns null
     * until then.
     */
    @Bindable
    protected DetailFragmentModel mModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed fields the
     * subclass may register.
     */
    protected FireLayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FireLayer fireView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fireView = fireView;
    }
    public abstract void setModel(@Nullable DetailFragmentModel Model);
    @Nullable
    public DetailFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static FireLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FireLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FireLayerBinding)DataBindingUtil.inflate(inflater, R.layout.fire_layer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FireLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FireLayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (FireLayerBinding)DataBindingUtil.inflate(inflater, R.layout.fire_layer, null, false, bindingComponent);
    }
    public static FireLayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Wraps a view that was already inflated; the cast assumes that view came from the fire_layer
     * layout.
     */
    public static FireLayerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FireLayerBinding)bind(bindingComponent, view, R.layout.fire_layer);
    }
}
