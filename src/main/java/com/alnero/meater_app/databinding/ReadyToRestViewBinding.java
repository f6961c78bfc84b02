/*
 * Holds the views and the model of the ready-to-rest layout, along with the static inflate and
 * bind entry points that create its binding. ReadyToRestViewBindingImpl extends it, locates the
 * views and implements setModel. Overloads that take no DataBindingComponent pass
 * DataBindingUtil's default one.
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

public abstract class ReadyToRestViewBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout readyToRestBg;
    @NonNull
    public final FontFitTextView removeStatePrimaryLabel;
    @NonNull
    public final FontFitTextView removeStateProbeNumberLabel;
    @NonNull
    public final RelativeLayout rtsView;
    @Bindable
    protected DialViewModel mModel;

    /**
     * Takes views already located by the subclass; localFieldCount tells ViewDataBinding how many
     * objects will be observed.
     */
    protected ReadyToRestViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout readyToRestBg
        , FontFitTextView removeStatePrimaryLabel
        , FontFitTextView removeStateProbeNumberLabel
        , RelativeLayout rtsView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.readyToRestBg = readyToRestBg;
        this.removeStatePrimaryLabel = removeStatePrimaryLabel;
        this.removeStateProbeNumberLabel = removeStateProbeNumberLabel;
        this.rtsView = rtsView;
    }
    /**
     * ReadyToRestViewBindingImpl implements this by registering for the model's changes and
     * scheduling a rebind.
     */
    public abstract void setModel(@Nullable DialViewModel Model);
    @Nullable
    public DialViewModel getModel() {
        // Null until a model is set.
        return mModel;
    }

    @NonNull
    public static ReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ReadyToRestViewBinding>inflate(inflater, com.alnero.meater_app.R.layout.ready_to_rest_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent the view is inflated detached, so the XML root's layout parameters are
        // not resolved against any parent.
        return DataBindingUtil.<ReadyToRestViewBinding>inflate(inflater, com.alnero.meater_app.R.layout.ready_to_rest_view, null, false, bindingComponent);
    }
    public static ReadyToRestViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ReadyToRestViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes that view was inflated from ready_to_rest_view.
        return (ReadyToRestViewBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.ready_to_rest_view);
    }

}
