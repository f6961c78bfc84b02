/*
 * Wraps the list_s_over_done_state_view layout in a typed object whose final fields give direct
 * access to its two text views and three RelativeLayouts, with a bindable DialListViewModel beside
 * them. The inflate and bind overloads all hand that layout id to DataBindingUtil or
 * ViewDataBinding, and pick the default DataBindingComponent when the caller supplies none. A
 * concrete subclass fills the view fields through the protected constructor and implements
 * setModel, which stores the model that getModel returns.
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

public abstract class ListSOverDoneStateViewBinding extends android.databinding.ViewDataBinding  {

    /**
     * Set only through the subclass's setModel, and null until then.
     */
    @Bindable
    protected DialListViewModel mModel;
    @NonNull
    public final FontFitTextView sOLabel;
    @NonNull
    public final FontFitTextView slightlyOverCookMeaterNumber;
    @NonNull
    public final RelativeLayout slightlyOverCookNumberBox;
    @NonNull
    public final RelativeLayout slightlyOverCookStateView1;
    @NonNull
    public final RelativeLayout slightlyOverCookbg;

    /**
     * localFieldCount tells the base class how many observable objects the subclass may listen to
     * at once.
     */
    protected ListSOverDoneStateViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FontFitTextView sOLabel
        , FontFitTextView slightlyOverCookMeaterNumber
        , RelativeLayout slightlyOverCookNumberBox
        , RelativeLayout slightlyOverCookStateView1
        , RelativeLayout slightlyOverCookbg
    ) {
        super(bindingComponent, root, localFieldCount);
        this.sOLabel = sOLabel;
        this.slightlyOverCookMeaterNumber = slightlyOverCookMeaterNumber;
        this.slightlyOverCookNumberBox = slightlyOverCookNumberBox;
        this.slightlyOverCookStateView1 = slightlyOverCookStateView1;
        this.slightlyOverCookbg = slightlyOverCookbg;
    }
    /**
     * Implementations receive null as well as a model, so they must handle clearing the views.
     */
    public abstract void setModel(@Nullable DialListViewModel model);

    @Nullable
    public DialListViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static ListSOverDoneStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListSOverDoneStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with a null parent and attachToRoot false returns an unattached root for the
        // caller to place.
        return android.databinding.DataBindingUtil.<ListSOverDoneStateViewBinding>inflate(inflater, R.layout.list_s_over_done_state_view, null, false, bindingComponent);
    }
    @NonNull
    public static ListSOverDoneStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ListSOverDoneStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // A non-null root with attachToRoot true adds the inflated layout to it directly.
        return android.databinding.DataBindingUtil.<ListSOverDoneStateViewBinding>inflate(inflater, R.layout.list_s_over_done_state_view, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view that was already inflated from list_s_over_done_state_view, using the default
     * component.
     */
    public static ListSOverDoneStateViewBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListSOverDoneStateViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id passed to bind is what yields a ListSOverDoneStateViewBinding, making this
        // cast valid.
        return (ListSOverDoneStateViewBinding)bind(bindingComponent, view, R.layout.list_s_over_done_state_view);
    }
}
