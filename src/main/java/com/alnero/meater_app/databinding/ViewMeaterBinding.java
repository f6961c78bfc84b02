/*
 * Declares the public handles for a layout that exposes seven view stub proxies and a
 * RelativeLayout container, plus a bindable dial model. A subclass supplies setModel and does the
 * view mapping. The inflate overloads all reach DataBindingUtil.inflate with the view_meater
 * layout, and the bind overloads attach to a view already inflated from that layout. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(), which may be null.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.viewmodel.DialViewModel;

public abstract class ViewMeaterBinding extends android.databinding.ViewDataBinding {
    /**
     * Marked as a bindable property for the data binding library. Only a subclass writes it, and
     * getModel returns whatever was stored, or null before any store.
     */
    @android.databinding.Bindable
    protected DialViewModel mModel;
    // views
    @NonNull
    public final android.databinding.ViewStubProxy cookingStub;
    /**
     * Each stub field wraps a ViewStub. The proxy's getBinding stays null until that stub has been
     * inflated, so callers must check it before use.
     */
    @NonNull
    public final android.databinding.ViewStubProxy noSetupStub;
    @NonNull
    public final android.databinding.ViewStubProxy overCookStub;
    @NonNull
    public final android.databinding.ViewStubProxy readyStub;
    @NonNull
    public final android.databinding.ViewStubProxy readyToRestStub;
    @NonNull
    public final android.databinding.ViewStubProxy restingStub;
    @NonNull
    public final android.databinding.ViewStubProxy sOverCookStub;
    @NonNull
    public final android.widget.RelativeLayout viewsContainer;

    /**
     * localFieldCount goes straight to the superclass and sizes the set of observable fields the
     * binding can track. The remaining arguments are stored unchanged, in parameter order.
     */
    protected ViewMeaterBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.databinding.ViewStubProxy cookingStub
        , android.databinding.ViewStubProxy noSetupStub
        , android.databinding.ViewStubProxy overCookStub
        , android.databinding.ViewStubProxy readyStub
        , android.databinding.ViewStubProxy readyToRestStub
        , android.databinding.ViewStubProxy restingStub
        , android.databinding.ViewStubProxy sOverCookStub
        , android.widget.RelativeLayout viewsContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cookingStub = cookingStub;
        this.noSetupStub = noSetupStub;
        this.overCookStub = overCookStub;
        this.readyStub = readyStub;
        this.readyToRestStub = readyToRestStub;
        this.restingStub = restingStub;
        this.sOverCookStub = sOverCookStub;
        this.viewsContainer = viewsContainer;
    }
    /**
     * Implementations decide whether storing a new model also marks the binding dirty.
     */
    public abstract void setModel(@Nullable DialViewModel Model);

    @Nullable
    public DialViewModel getModel() {
        return mModel;
    }


    /**
     * attachToRoot follows LayoutInflater rules: when true, the inflated root is added to root;
     * when false, root only supplies layout parameters.
     */
    @NonNull
    public static ViewMeaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMeaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMeaterBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_meater, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the returned root gets no layout parameters
     * from a container.
     */
    @NonNull
    public static ViewMeaterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMeaterBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMeaterBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_meater, null, false, bindingComponent);
    }
    /**
     * For a view that already exists. The layout id passed on tells the library which binding to
     * create for it.
     */
    public static ViewMeaterBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMeaterBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewMeaterBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.view_meater);
    }
}
