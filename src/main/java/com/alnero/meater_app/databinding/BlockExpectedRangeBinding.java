/*
 * Holds typed references to every view in the block_expected_range layout that has an id, and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. The inflate and bind overloads that take no DataBindingComponent pass
 * DataBindingUtil.getDefaultComponent() to the overload that does, so both paths end in a single
 * DataBindingUtil call keyed by R.layout.block_expected_range. A subclass such as
 * BlockExpectedRangeBindingImpl finds the views and hands them to the protected constructor, which
 * only stores them. No binding variables are declared, so this binding exposes views and nothing
 * more.
 */
package com.alnero.meater_app.databinding;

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
import com.alnero.meater_app.views.TextSwitcherTextView;
import com.alnero.meater_app.views.VerticalConnectionComponent;

/**
 * Abstract, so only a subclass that knows how the views were located can construct it. Callers get
 * instances through the static inflate and bind methods.
 */
public abstract class  BlockExpectedRangeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bleImage1;

    @NonNull
    public final ImageView bleImage2;

    @NonNull
    public final LinearLayout bleImageLayout1;

    @NonNull
    public final LinearLayout bleImageLayout2;

    @NonNull
    public final AppCompatTextView bleText1;

    /**
     * Typed as TextSwitcherTextView rather than a plain text view, so callers can use that view's
     * own methods without a cast.
     */
    @NonNull
    public final TextSwitcherTextView bleText2;

    @NonNull
    public final AppCompatTextView bleText3;

    @NonNull
    public final AppCompatTextView bleText4;

    @NonNull
    public final View divider;

    @NonNull
    public final View divider0;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final TextView headingText;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final LinearLayout screen5Image1;

    @NonNull
    public final TextView text1;

    @NonNull
    public final VerticalConnectionComponent verticalConnection1;

    @NonNull
    public final VerticalConnectionComponent verticalConnection2;

    /**
     * The layout's root view. The subclass takes it from slot 0 of its mapped view array.
     */
    @NonNull
    public final RelativeLayout viewsContainer;

    /**
     * Only assigns the references. localFieldCount is passed on to ViewDataBinding, which uses it
     * to size its tracking of observable fields. Every field is final, so the set of views is
     * fixed for the life of the binding.
     */
    protected BlockExpectedRangeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView bleImage1, ImageView bleImage2, LinearLayout bleImageLayout1, LinearLayout bleImageLayout2, AppCompatTextView bleText1, TextSwitcherTextView bleText2, AppCompatTextView bleText3, AppCompatTextView bleText4, View divider, View divider0, View divider2, View divider3, View divider4, View divider5, TextView headingText, ImageView imageView1, ImageView imageView2, ImageView imageView3, LinearLayout screen5Image1, TextView text1, VerticalConnectionComponent verticalConnection1, VerticalConnectionComponent verticalConnection2, RelativeLayout viewsContainer) {
        super(bindingComponent, root, localFieldCount);
        this.bleImage1 = bleImage1;
        this.bleImage2 = bleImage2;
        this.bleImageLayout1 = bleImageLayout1;
        this.bleImageLayout2 = bleImageLayout2;
        this.bleText1 = bleText1;
        this.bleText2 = bleText2;
        this.bleText3 = bleText3;
        this.bleText4 = bleText4;
        this.divider = divider;
        this.divider0 = divider0;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.headingText = headingText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.screen5Image1 = screen5Image1;
        this.text1 = text1;
        this.verticalConnection1 = verticalConnection1;
        this.verticalConnection2 = verticalConnection2;
        this.viewsContainer = viewsContainer;
    }

    @NonNull
    public static BlockExpectedRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default component, so any component registered with
        // DataBindingUtil.setDefaultComponent also applies here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockExpectedRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters, and the caller must
        // add the returned root view to a parent itself.
        return DataBindingUtil.<BlockExpectedRangeBinding>inflate(inflater, R.layout.block_expected_range, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockExpectedRangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockExpectedRangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes a null parent and does not attach, so the inflated root has no parent layout
        // parameters until it is added to a container.
        return DataBindingUtil.<BlockExpectedRangeBinding>inflate(inflater, R.layout.block_expected_range, null, false, bindingComponent);
    }

    public static BlockExpectedRangeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BlockExpectedRangeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Returns the binding for a view already inflated from block_expected_range. The cast
        // holds only when the binding registered for that layout id is this type.
        return (BlockExpectedRangeBinding)bind(bindingComponent, view, R.layout.block_expected_range);
    }
}
