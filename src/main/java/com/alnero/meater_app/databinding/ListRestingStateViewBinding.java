/*
 * Exposes the five views of the list_resting_state_view layout as final fields, next to the
 * DialListViewModel they present. The four inflate overloads and two bind overloads all pass that
 * layout id on, and substitute DataBindingUtil's default component when the caller gives none.
 * ListRestingStateViewBindingImpl supplies the views through the constructor and implements
 * setModel, which fills mModel for getModel.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialListViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public abstract class ListRestingStateViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Written only through the subclass's setModel. getModel returns it unchanged, including null
     * before any model is set.
     */
    @Bindable
    protected DialListViewModel mModel;
    @NonNull
    public final RelativeLayout restingBg;
    @NonNull
    public final FontFitTextView restingLabel;
    @NonNull
    public final FontFitTextView restingMeaterNumberText;
    @NonNull
    public final RelativeLayout restingNumberBox;
    @NonNull
    public final RelativeLayout restingStateView;

    /**
     * ListRestingStateViewBindingImpl passes 3 as localFieldCount: the model, its probeHasId and
     * its connected flag each take a slot.
     */
    protected ListRestingStateViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout restingBg
        , FontFitTextView restingLabel
        , FontFitTextView restingMeaterNumberText
        , RelativeLayout restingNumberBox
        , RelativeLayout restingStateView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.restingBg = restingBg;
        this.restingLabel = restingLabel;
        this.restingMeaterNumberText = restingMeaterNumberText;
        this.restingNumberBox = restingNumberBox;
        this.restingStateView = restingStateView;
    }
    /**
     * The shown implementation moves its change listener to the new model and schedules a complete
     * refresh of the views.
     */
    public abstract void setModel(@Nullable DialListViewModel model);

    @Nullable
    public DialListViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ListRestingStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListRestingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The root is inflated without a parent and left unattached; the caller places it in a
        // hierarchy.
        return android.databinding.DataBindingUtil.<ListRestingStateViewBinding>inflate(inflater, R.layout.list_resting_state_view, null, false, bindingComponent);
    }
    @NonNull
    public static ListRestingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListRestingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot false gives it layout parameters without adding the
        // view to it.
        return android.databinding.DataBindingUtil.<ListRestingStateViewBinding>inflate(inflater, R.layout.list_resting_state_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Meant for a view already inflated from list_resting_state_view; the default component is
     * used.
     */
    public static ListRestingStateViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListRestingStateViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Casting is valid because the binding built for this layout id is a
        // ListRestingStateViewBinding.
        return (ListRestingStateViewBinding)bind(bindingComponent, view, R.layout.list_resting_state_view);
    }
}
