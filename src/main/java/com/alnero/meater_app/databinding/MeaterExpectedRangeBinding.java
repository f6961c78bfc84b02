/*
 * Declares typed references to the views of the meater_expected_range layout, a DialViewModel
 * model property, and static inflate and bind overloads for that layout. The overloads without a
 * DataBindingComponent forward to those with one, using DataBindingUtil's default component, and
 * every result is cast to this type. The model field is protected and @Bindable: writing it is
 * left to a subclass's setModel, while getModel only reads it. A subclass hands in the views
 * through the protected constructor, which keeps them in final fields.
 */
package com.alnero.meater_app.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.viewmodel.DialViewModel;
import com.alnero.meater_app.views.TextSwitcherTextView;
import com.alnero.meater_app.views.VerticalConnectionComponent;

public abstract class MeaterExpectedRangeBinding extends ViewDataBinding {
    @Bindable
    protected DialViewModel mModel;
    @NonNull
    public final ImageView bleImage1;
    @NonNull
    public final LinearLayout bleImageLayout1;
    @NonNull
    public final AppCompatTextView bleText1;
    @NonNull
    public final TextSwitcherTextView bleText2;
    @NonNull
    public final View bottomSapce;
    @NonNull
    public final View divider;
    @NonNull
    public final View divider3;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final ImageView imageView1;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    public final LinearLayout subViewsContainer;
    @NonNull
    public final TextView text1;
    @NonNull
    public final VerticalConnectionComponent verticalConnection1;
    @NonNull
    public final RelativeLayout viewsContainer;
    /**
     * The views arrive already located and are stored once, so the references never change
     * afterwards; _localFieldCount goes to ViewDataBinding unchanged.
     */
    protected MeaterExpectedRangeBinding(DataBindingComponent _bindingComponent, View _root,
            int _localFieldCount, ImageView bleImage1, LinearLayout bleImageLayout1,
            AppCompatTextView bleText1, TextSwitcherTextView bleText2, View bottomSapce,
            View divider, View divider3, TextView headingText, ImageView imageView1,
            ImageView imageView3, LinearLayout subViewsContainer, TextView text1,
            VerticalConnectionComponent verticalConnection1, RelativeLayout viewsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bleImage1 = bleImage1;
        this.bleImageLayout1 = bleImageLayout1;
        this.bleText1 = bleText1;
        this.bleText2 = bleText2;
        this.bottomSapce = bottomSapce;
        this.divider = divider;
        this.divider3 = divider3;
        this.headingText = headingText;
        this.imageView1 = imageView1;
        this.imageView3 = imageView3;
        this.subViewsContainer = subViewsContainer;
        this.text1 = text1;
        this.verticalConnection1 = verticalConnection1;
        this.viewsContainer = viewsContainer;
    }
    /**
     * Declared abstract here; getModel returns whatever the implementation stores in mModel.
     */
    public abstract void setModel(@Nullable DialViewModel model);
    @Nullable
    public DialViewModel getModel() {
        // Returns the model currently held in mModel, which is null if none was stored.
        return mModel;
    }
    @NonNull
    public static MeaterExpectedRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, as every overload that takes none does.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeaterExpectedRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding for R.layout.meater_expected_range, and the cast
        // narrows its result to this type.
        return (MeaterExpectedRangeBinding)DataBindingUtil.<MeaterExpectedRangeBinding>inflate(inflater, R.layout.meater_expected_range, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static MeaterExpectedRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MeaterExpectedRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent with attachToRoot false returns the inflated tree detached.
        return (MeaterExpectedRangeBinding)DataBindingUtil.<MeaterExpectedRangeBinding>inflate(inflater, R.layout.meater_expected_range, null, false, bindingComponent);
    }
    public static MeaterExpectedRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static MeaterExpectedRangeBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from this layout, this passes the view and layout id to
        // ViewDataBinding's static bind and casts the result.
        return (MeaterExpectedRangeBinding)bind(bindingComponent, view, R.layout.meater_expected_range);
    }
}
