/*
 * Gives typed access to the views of the list_ready_to_rest_view layout and to the
 * DialListViewModel they display. Every inflate and bind overload resolves through DataBindingUtil
 * or ViewDataBinding with that one layout id, and uses the default DataBindingComponent when none
 * is passed. The constructor fixes the view fields once. mModel is written by the concrete
 * setModel in ListReadyToRestViewBindingImpl and read back through getModel.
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

public abstract class ListReadyToRestViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Protected so the subclass's setModel can store it; it holds null until a model is set, and
     * getModel returns it as is.
     */
    @Bindable
    protected DialListViewModel mModel;
    @NonNull
    public final RelativeLayout readyToRestBg;
    @NonNull
    public final RelativeLayout readyToRestStateView;
    @NonNull
    public final FontFitTextView removeFromHeatLabel;
    @NonNull
    public final RelativeLayout removeFromHeatNumberBox;
    @NonNull
    public final FontFitTextView removeStateMeaterNumberText;

    /**
     * localFieldCount sizes the listener slots the subclass may register.
     * ListReadyToRestViewBindingImpl passes 2: one slot for the model and one for its probeHasId.
     */
    protected ListReadyToRestViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RelativeLayout readyToRestBg
        , RelativeLayout readyToRestStateView
        , FontFitTextView removeFromHeatLabel
        , RelativeLayout removeFromHeatNumberBox
        , FontFitTextView removeStateMeaterNumberText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.readyToRestBg = readyToRestBg;
        this.readyToRestStateView = readyToRestStateView;
        this.removeFromHeatLabel = removeFromHeatLabel;
        this.removeFromHeatNumberBox = removeFromHeatNumberBox;
        this.removeStateMeaterNumberText = removeStateMeaterNumberText;
    }
    /**
     * The shown implementation registers for the model's changes, marks every view for refresh and
     * requests a rebind.
     */
    public abstract void setModel(@Nullable DialListViewModel model);

    @Nullable
    public DialListViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ListReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With a null parent and attachToRoot false, the layout is inflated detached, and the
        // caller must add the returned root itself.
        return android.databinding.DataBindingUtil.<ListReadyToRestViewBinding>inflate(inflater, R.layout.list_ready_to_rest_view, null, false, bindingComponent);
    }
    @NonNull
    public static ListReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListReadyToRestViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ListReadyToRestViewBinding>inflate(inflater, R.layout.list_ready_to_rest_view, root, attachToRoot, bindingComponent);
    }
    /**
     * The view must be the root of an already inflated list_ready_to_rest_view. The default
     * component applies here.
     */
    public static ListReadyToRestViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListReadyToRestViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id passed along selects which binding class is built, which is what makes
        // this cast line up.
        return (ListReadyToRestViewBinding)bind(bindingComponent, view, R.layout.list_ready_to_rest_view);
    }
}
