/*
 * Typed binding for the empty_container layout. It holds a single view reference, emptyView, and
 * declares no bindable variables. Every static inflate and bind overload resolves to
 * R.layout.empty_container, and those given no component use DataBindingUtil's default component.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.R;

public abstract class EmptyContainerBinding extends ViewDataBinding {
    @NonNull
    public final View emptyView;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The concrete binding for this layout
     * passes 0, because nothing in it is observed.
     */
    protected EmptyContainerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
    }

    @NonNull
    public static EmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyContainerBinding)DataBindingUtil.inflate(inflater, R.layout.empty_container, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EmptyContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EmptyContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyContainerBinding)DataBindingUtil.inflate(inflater, R.layout.empty_container, null, false, bindingComponent);
    }
    public static EmptyContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast assumes the given view was inflated from empty_container.
     */
    public static EmptyContainerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyContainerBinding)bind(bindingComponent, view, R.layout.empty_container);
    }
}
