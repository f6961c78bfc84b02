/*
 * Declares the typed view fields of the dial_component layout and the static factories that
 * inflate or bind it. The three layer fields are ViewStubProxy wrappers, so their contents exist
 * only once a stub is inflated; the mask view, dial view and container are present from the start.
 * The DetailFragmentModel is held in mDetailFragmentModel. getDetailFragmentModel reads it, and
 * the subclass's setDetailFragmentModel writes it. Overloads that take no component use
 * DataBindingUtil's default component, and every inflate and bind path names
 * R.layout.dial_component.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DetailFragmentModel;
import com.alnero.meater_app.views.MEATERDialView;
import com.alnero.meater_app.views.MaskLayerView;

public abstract class DialComponentBinding extends ViewDataBinding {
    @NonNull
    public final ViewStubProxy fireLayerView;
    @NonNull
    public final MaskLayerView maskLayerView;
    @NonNull
    public final MEATERDialView meaterView;
    @NonNull
    public final ViewStubProxy progressArcLayer;
    @NonNull
    public final ViewStubProxy rippleLayer;
    @NonNull
    public final FrameLayout viewsContainer;
    /**
     * The field is protected so that the concrete binding's setter can assign it;
     * getDetailFragmentModel returns null until that happens.
     */
    @Bindable
    protected DetailFragmentModel mDetailFragmentModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and tells it how many observed fields the
     * subclass uses.
     */
    protected DialComponentBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        ViewStubProxy fireLayerView, MaskLayerView maskLayerView, MEATERDialView meaterView,
        ViewStubProxy progressArcLayer, ViewStubProxy rippleLayer, FrameLayout viewsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fireLayerView = fireLayerView;
        this.maskLayerView = maskLayerView;
        this.meaterView = meaterView;
        this.progressArcLayer = progressArcLayer;
        this.rippleLayer = rippleLayer;
        this.viewsContainer = viewsContainer;
    }
    public abstract void setDetailFragmentModel(@Nullable DetailFragmentModel DetailFragmentModel);
    @Nullable
    public DetailFragmentModel getDetailFragmentModel() {
        return mDetailFragmentModel;
    }

    @NonNull
    public static DialComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (DialComponentBinding)DataBindingUtil.inflate(inflater, R.layout.dial_component, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialComponentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialComponentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return (DialComponentBinding)DataBindingUtil.inflate(inflater, R.layout.dial_component, null, false, bindingComponent);
    }
    /**
     * Wraps a view that was already inflated; the cast assumes that view came from the
     * dial_component layout.
     */
    public static DialComponentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static DialComponentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (DialComponentBinding)bind(bindingComponent, view, R.layout.dial_component);
    }
}
