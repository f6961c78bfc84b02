/*
 * Declares the public handles for the view_meater_list layout: 36 views made of RelativeLayouts,
 * TextViews, two ImageViews and a ViewFlipper, plus a bindable list view model. Every handle is
 * final and set exactly once in the constructor. setModel is left abstract for a subclass, and
 * getModel returns what it stored. The inflate overloads all reach DataBindingUtil.inflate with
 * this layout, and the bind overloads wrap a view already inflated from it. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent(), which may be null.
 */
package com.alnero.meater_app.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnero.meater_app.viewmodel.DialListViewModel;

public abstract class ViewMeaterListBinding extends android.databinding.ViewDataBinding {
    /**
     * Marked as a bindable property for the data binding library. Only a subclass stores it, and
     * it is null until setModel runs.
     */
    @android.databinding.Bindable
    protected DialListViewModel mModel;
    // views
    @NonNull
    public final android.widget.RelativeLayout cookingStateView;
    /**
     * The non-null annotation is a contract on the subclass: the constructor stores what it
     * receives without any check.
     */
    @NonNull
    public final android.widget.RelativeLayout defaultBg;
    @NonNull
    public final android.widget.RelativeLayout defaultNumberBox;
    @NonNull
    public final android.widget.RelativeLayout defaultStateView;
    @NonNull
    public final android.widget.TextView defaultViewMeaterNumber;
    @NonNull
    public final android.widget.TextView defaultViewText;
    /**
     * The handles fall into groups that share a name prefix, such as default, finished, overCook
     * and resting. Each group mixes backgrounds, number boxes and texts.
     */
    @NonNull
    public final android.widget.TextView disconnectedView;
    @NonNull
    public final android.widget.RelativeLayout finishNumberBox;
    @NonNull
    public final android.widget.RelativeLayout finishedBg;
    @NonNull
    public final android.widget.TextView finishedLabel;
    @NonNull
    public final android.widget.TextView finishedMeaterNumberText;
    @NonNull
    public final android.widget.RelativeLayout finishedStateView;
    @NonNull
    public final android.widget.RelativeLayout overCookBg;
    @NonNull
    public final android.widget.TextView overCookMeaterNumber;
    @NonNull
    public final android.widget.RelativeLayout overCookNumberBox;
    @NonNull
    public final android.widget.RelativeLayout overCookedStateView;
    @NonNull
    public final android.widget.RelativeLayout readyToRestBg;
    @NonNull
    public final android.widget.RelativeLayout readyToRestStateView;
    @NonNull
    public final android.widget.TextView removeFromHeatLabel;
    @NonNull
    public final android.widget.RelativeLayout removeFromHeatNumberBox;
    @NonNull
    public final android.widget.TextView removeStateMeaterNumberText;
    @NonNull
    public final android.widget.RelativeLayout restingBg;
    @NonNull
    public final android.widget.TextView restingLabel;
    @NonNull
    public final android.widget.TextView restingMeaterNumberText;
    @NonNull
    public final android.widget.RelativeLayout restingNumberBox;
    @NonNull
    public final android.widget.RelativeLayout restingStateView;
    /**
     * skullImage and skullImageText are the only ImageView handles; every other handle except the
     * ViewFlipper is a RelativeLayout or a TextView.
     */
    @NonNull
    public final android.widget.ImageView skullImage;
    @NonNull
    public final android.widget.ImageView skullImageText;
    @NonNull
    public final android.widget.RelativeLayout slightlyOverCookBg;
    @NonNull
    public final android.widget.TextView slightlyOverCookLabel;
    @NonNull
    public final android.widget.TextView slightlyOverCookMeaterNumber;
    @NonNull
    public final android.widget.RelativeLayout slightlyOverCookNumberBox;
    @NonNull
    public final android.widget.RelativeLayout slightlyOverCookStateView;
    @NonNull
    public final android.widget.TextView timeElapsedLabel;
    @NonNull
    public final android.widget.TextView timeRemainingLabel;
    /**
     * A ViewFlipper shows one child at a time, chosen by index. The order of its children in the
     * layout therefore decides what each index displays.
     */
    @NonNull
    public final android.widget.ViewFlipper viewFlipper;

    /**
     * Parameters come in the same order as the field declarations and are assigned one to one. A
     * subclass must pass its mapped views in exactly this order: swapping two neighbouring
     * RelativeLayout or TextView arguments still compiles but points a handle at the wrong view.
     */
    protected ViewMeaterListBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout cookingStateView
        , android.widget.RelativeLayout defaultBg
        , android.widget.RelativeLayout defaultNumberBox
        , android.widget.RelativeLayout defaultStateView
        , android.widget.TextView defaultViewMeaterNumber
        , android.widget.TextView defaultViewText
        , android.widget.TextView disconnectedView
        , android.widget.RelativeLayout finishNumberBox
        , android.widget.RelativeLayout finishedBg
        , android.widget.TextView finishedLabel
        , android.widget.TextView finishedMeaterNumberText
        , android.widget.RelativeLayout finishedStateView
        , android.widget.RelativeLayout overCookBg
        , android.widget.TextView overCookMeaterNumber
        , android.widget.RelativeLayout overCookNumberBox
        , android.widget.RelativeLayout overCookedStateView
        , android.widget.RelativeLayout readyToRestBg
        , android.widget.RelativeLayout readyToRestStateView
        , android.widget.TextView removeFromHeatLabel
        , android.widget.RelativeLayout removeFromHeatNumberBox
        , android.widget.TextView removeStateMeaterNumberText
        , android.widget.RelativeLayout restingBg
        , android.widget.TextView restingLabel
        , android.widget.TextView restingMeaterNumberText
        , android.widget.RelativeLayout restingNumberBox
        , android.widget.RelativeLayout restingStateView
        , android.widget.ImageView skullImage
        , android.widget.ImageView skullImageText
        , android.widget.RelativeLayout slightlyOverCookBg
        , android.widget.TextView slightlyOverCookLabel
        , android.widget.TextView slightlyOverCookMeaterNumber
        , android.widget.RelativeLayout slightlyOverCookNumberBox
        , android.widget.RelativeLayout slightlyOverCookStateView
        , android.widget.TextView timeElapsedLabel
        , android.widget.TextView timeRemainingLabel
        , android.widget.ViewFlipper viewFlipper
    ) {
        // localFieldCount goes straight to the superclass and sizes the set of observable fields
        // the binding can track.
        super(bindingComponent, root, localFieldCount);
        this.cookingStateView = cookingStateView;
        this.defaultBg = defaultBg;
        this.defaultNumberBox = defaultNumberBox;
        this.defaultStateView = defaultStateView;
        this.defaultViewMeaterNumber = defaultViewMeaterNumber;
        this.defaultViewText = defaultViewText;
        this.disconnectedView = disconnectedView;
        this.finishNumberBox = finishNumberBox;
        this.finishedBg = finishedBg;
        this.finishedLabel = finishedLabel;
        this.finishedMeaterNumberText = finishedMeaterNumberText;
        this.finishedStateView = finishedStateView;
        this.overCookBg = overCookBg;
        this.overCookMeaterNumber = overCookMeaterNumber;
        this.overCookNumberBox = overCookNumberBox;
        this.overCookedStateView = overCookedStateView;
        this.readyToRestBg = readyToRestBg;
        this.readyToRestStateView = readyToRestStateView;
        this.removeFromHeatLabel = removeFromHeatLabel;
        this.removeFromHeatNumberBox = removeFromHeatNumberBox;
        this.removeStateMeaterNumberText = removeStateMeaterNumberText;
        this.restingBg = restingBg;
        this.restingLabel = restingLabel;
        this.restingMeaterNumberText = restingMeaterNumberText;
        this.restingNumberBox = restingNumberBox;
        this.restingStateView = restingStateView;
        this.skullImage = skullImage;
        this.skullImageText = skullImageText;
        this.slightlyOverCookBg = slightlyOverCookBg;
        this.slightlyOverCookLabel = slightlyOverCookLabel;
        this.slightlyOverCookMeaterNumber = slightlyOverCookMeaterNumber;
        this.slightlyOverCookNumberBox = slightlyOverCookNumberBox;
        this.slightlyOverCookStateView = slightlyOverCookStateView;
        this.timeElapsedLabel = timeElapsedLabel;
        this.timeRemainingLabel = timeRemainingLabel;
        this.viewFlipper = viewFlipper;
    }
    /**
     * Left to a subclass, which decides whether storing a model also requests a rebind.
     */
    public abstract void setModel(@Nullable DialListViewModel Model);

    @Nullable
    public DialListViewModel getModel() {
        return mModel;
    }


    /**
     * attachToRoot follows LayoutInflater rules: when true, the inflated root is added to root;
     * when false, root only supplies layout parameters.
     */
    @NonNull
    public static ViewMeaterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * All inflate paths pass the view_meater_list layout id, so the result is cast to this binding
     * type.
     */
    @NonNull
    public static ViewMeaterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMeaterListBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_meater_list, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ViewMeaterListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewMeaterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewMeaterListBinding>inflate(inflater, com.alnero.meater_app.R.layout.view_meater_list, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from this layout; the layout id passed on tells the library
     * which binding to create.
     */
    public static ViewMeaterListBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ViewMeaterListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ViewMeaterListBinding)bind(bindingComponent, view, com.alnero.meater_app.R.layout.view_meater_list);
    }
}
