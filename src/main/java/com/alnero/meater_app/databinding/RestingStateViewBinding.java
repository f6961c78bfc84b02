/*
 * Holds the six views and the model of the resting-state layout, with static inflate and bind
 * entry points that build its binding. RestingStateViewBindingImpl extends it, locating the views
 * and implementing setModel. Overloads that omit a DataBindingComponent pass DataBindingUtil's
 * default one, and those that omit a parent inflate the view detached.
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
import android.widget.RelativeLayout;

import com.alnero.meater_app.viewmodel.DialViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public abstract class RestingStateViewBinding extends ViewDataBinding {
    @NonNull
    public final FontFitTextView almostThere;
    @NonNull
    public final RelativeLayout restingBg;
    @NonNull
    public final FontFitTextView restingStatePrimaryLabel;
    @NonNull
    public final FontFitTextView restingStateProbeNumberLabel;
    @NonNull
    public final FontFitTextView restingStateTimeLabel;
    @NonNull
    public final RelativeLayout restingView;
    @Bindable
    protected DialViewModel mModel;

    /**
     * The views arrive already found by the subclass; localFieldCount tells ViewDataBinding how
     * many objects are observed.
     */
    protected RestingStateViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FontFitTextView almostThere
        , RelativeLayout restingBg
        , FontFitTextView restingStatePrimaryLabel
        , FontFitTextView restingStateProbeNumberLabel
        , FontFitTextView restingStateTimeLabel
        , RelativeLayout restingView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.almostThere = almostThere;
        this.restingBg = restingBg;
        this.restingStatePrimaryLabel = restingStatePrimaryLabel;
        this.restingStateProbeNumberLabel = restingStateProbeNumberLabel;
        this.restingStateTimeLabel = restingStateTimeLabel;
        this.restingView = restingView;
    }
    /**
     * RestingStateViewBindingImpl implements this by registering for the model's changes and
     * scheduling a rebind.
     */
    public abstract void setModel(@Nullable DialViewModel Model);
    @Nullable
    public DialViewModel getModel() {
        // Null until a model is set.
        return mModel;
    }

    @NonNull
    public static RestingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RestingStateViewBinding>inflate(inflater, com.alnero.meater_app.R.layout.resting_state_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RestingStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RestingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent and attachToRoot false, the returned binding's root is not added to any
        // view group.
        return DataBindingUtil.<RestingStateViewBinding>inflate(inflater, com.alnero.meater_app.R.layout.resting_state_view, null, false, bindingComponent);
    }
    public static RestingStateViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RestingStateViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast relies on view having been inflated from resting_state_view.
        return (RestingStateViewBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.resting_state_view);
    }

}
