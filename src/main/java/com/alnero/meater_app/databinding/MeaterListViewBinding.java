/*
 * Declares the abstract binding for the meater_list_view layout. It holds seven ViewStubProxy
 * wrappers, the root RelativeLayout and a bindable DialListViewModel. The subclass builds the
 * proxies around the stubs it finds and implements setModel. getModel returns whatever was stored,
 * which is null until a model is set. The static inflate and bind overloads all end in
 * DataBindingUtil with R.layout.meater_list_view, and the shorter ones fill in the default
 * component or a null, unattached parent.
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
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;

public abstract class MeaterListViewBinding extends ViewDataBinding {
    /**
     * Each stub is held through a ViewStubProxy, so the inflated view and its binding stay
     * reachable after the ViewStub has replaced itself in the hierarchy.
     */
    @NonNull
    public final ViewStubProxy cookingStub;
    @NonNull
    public final ViewStubProxy overCookStub;
    @NonNull
    public final ViewStubProxy readyStub;
    @NonNull
    public final ViewStubProxy readyToRestStub;
    @NonNull
    public final ViewStubProxy restingStub;
    @NonNull
    public final ViewStubProxy sOverCookStub;
    @NonNull
    public final ViewStubProxy viewStub;
    @NonNull
    public final RelativeLayout viewsContainer;
    @Bindable
    protected DialListViewModel mModel;
    /**
     * The subclass passes 1 as localFieldCount; that one slot observes the model.
     */
    protected MeaterListViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ViewStubProxy cookingStub
        , ViewStubProxy overCookStub
        , ViewStubProxy readyStub
        , ViewStubProxy readyToRestStub
        , ViewStubProxy restingStub
        , ViewStubProxy sOverCookStub
        , ViewStubProxy viewStub
        , RelativeLayout viewsContainer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cookingStub = cookingStub;
        this.overCookStub = overCookStub;
        this.readyStub = readyStub;
        this.readyToRestStub = readyToRestStub;
        this.restingStub = restingStub;
        this.sOverCookStub = sOverCookStub;
        this.viewStub = viewStub;
        this.viewsContainer = viewsContainer;
    }
    /**
     * Implemented by the subclass, which also routes setVariable with id 9 here.
     */
    public abstract void setModel(@Nullable DialListViewModel Model);
    @Nullable
    public DialListViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static MeaterListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeaterListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the inflated view is added to root; the binding is returned in
        // both cases.
        return DataBindingUtil.<MeaterListViewBinding>inflate(inflater, R.layout.meater_list_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MeaterListViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeaterListViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<MeaterListViewBinding>inflate(inflater, R.layout.meater_list_view, null, false, bindingComponent);
    }
    public static MeaterListViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MeaterListViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (MeaterListViewBinding)bind(bindingComponent, view, R.layout.meater_list_view);
    }

}
