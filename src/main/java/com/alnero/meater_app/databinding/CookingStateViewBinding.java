/*
 * Declares the views and the DialViewModel variable of the cooking-state layout, and provides
 * static factories that inflate or bind R.layout.cooking_state_view through DataBindingUtil. Each
 * inflate or bind overload without a DataBindingComponent passes
 * DataBindingUtil.getDefaultComponent() to the overload that takes one. The concrete subclass
 * supplies setModel and the logic that keeps the views in step with mModel.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialViewModel;
import com.alnero.meater_app.views.FontFitTextView;

public abstract class CookingStateViewBinding extends ViewDataBinding {
    // views
    @NonNull
    public final FontFitTextView cookStateProbeNumberLabel;
    @NonNull
    public final RelativeLayout defaultView;
    @NonNull
    public final FontFitTextView estimataLabel;
    @NonNull
    public final FontFitTextView timeLabel;
    @NonNull
    public final FontFitTextView timeValue;
    // variables
    @Bindable
    protected DialViewModel mModel;

    /**
     * The views are stored in final fields, so a binding keeps the same view instances for its
     * whole life.
     */
    protected CookingStateViewBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
        FontFitTextView cookStateProbeNumberLabel,
        RelativeLayout defaultView,
        FontFitTextView estimataLabel,
        FontFitTextView timeLabel,
        FontFitTextView timeValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cookStateProbeNumberLabel = cookStateProbeNumberLabel;
        this.defaultView = defaultView;
        this.estimataLabel = estimataLabel;
        this.timeLabel = timeLabel;
        this.timeValue = timeValue;
    }
    /**
     * The implementation stores the model, watches it for property changes and schedules a rebind
     * of the views.
     */
    public abstract void setModel(@Nullable DialViewModel model);
    @Nullable
    public DialViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static CookingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout under root; attachToRoot decides whether the new view is also added to
     * root.
     */
    @NonNull
    public static CookingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CookingStateViewBinding>inflate(inflater, R.layout.cooking_state_view, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static CookingStateViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With no parent the view is inflated detached, so the caller must add it to a view hierarchy
     * itself.
     */
    @NonNull
    public static CookingStateViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CookingStateViewBinding>inflate(inflater, R.layout.cooking_state_view, null, false, bindingComponent);
    }
    public static CookingStateViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view tree already inflated from this layout; the layout id selects which binding
     * class is created.
     */
    public static CookingStateViewBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (CookingStateViewBinding)bind(bindingComponent, view, R.layout.cooking_state_view);
    }

}
