/*
 * Binds the guide_block_activity layout to typed view fields and a DialViewModel variable, and
 * leaves the concrete wiring to a subclass. The static inflate and bind overloads pass the layout
 * id to DataBindingUtil, which builds the matching binding and returns it cast to this type. Most
 * fields are ViewStubProxy wrappers, so the views behind them exist only after that stub is
 * inflated. actionbarDivider and parentContainer are plain views and can be used at once. The
 * subclass's setModel writes mModel, and getModel reads it back.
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
import com.alnero.meater_app.viewmodel.DialViewModel;

public abstract class GuideBlockActivityBinding extends ViewDataBinding {
    @NonNull
    public final View actionbarDivider;
    /**
     * A stub proxy: its view and nested binding stay null until the stub is inflated, so callers
     * must check before using them.
     */
    @NonNull
    public final ViewStubProxy blockAnimationStub;
    @NonNull
    public final ViewStubProxy blockWifiStub;
    @NonNull
    public final ViewStubProxy chargerAnatomyViewStub;
    @NonNull
    public final ViewStubProxy deviceAnatomyStub;
    @NonNull
    public final ViewStubProxy dialViewStub;
    @NonNull
    public final ViewStubProxy introViewStub;
    @NonNull
    public final RelativeLayout parentContainer;
    @NonNull
    public final ViewStubProxy permissionStub;
    @NonNull
    public final ViewStubProxy rangeStub1;
    @NonNull
    public final ViewStubProxy rangeStub2;
    @NonNull
    public final ViewStubProxy turnOnBlockStub;
    @Bindable
    protected DialViewModel mModel;

    /**
     * Parameters come in alphabetical field order, not layout order, and the subclass maps its
     * view slots onto that order. _localFieldCount tells the base class how many observable local
     * fields the subclass tracks.
     */
    protected GuideBlockActivityBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View actionbarDivider, ViewStubProxy blockAnimationStub, ViewStubProxy blockWifiStub
        , ViewStubProxy chargerAnatomyViewStub, ViewStubProxy deviceAnatomyStub
        , ViewStubProxy dialViewStub, ViewStubProxy introViewStub, RelativeLayout parentContainer
        , ViewStubProxy permissionStub, ViewStubProxy rangeStub1, ViewStubProxy rangeStub2
        , ViewStubProxy turnOnBlockStub) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionbarDivider = actionbarDivider;
        this.blockAnimationStub = blockAnimationStub;
        this.blockWifiStub = blockWifiStub;
        this.chargerAnatomyViewStub = chargerAnatomyViewStub;
        this.deviceAnatomyStub = deviceAnatomyStub;
        this.dialViewStub = dialViewStub;
        this.introViewStub = introViewStub;
        this.parentContainer = parentContainer;
        this.permissionStub = permissionStub;
        this.rangeStub1 = rangeStub1;
        this.rangeStub2 = rangeStub2;
        this.turnOnBlockStub = turnOnBlockStub;
    }
    public abstract void setModel(@Nullable DialViewModel model);
    @Nullable
    public DialViewModel getModel() {
        return mModel;
    }
    /**
     * Uses the default DataBindingComponent and no parent, so the new hierarchy comes back
     * unattached.
     */
    @NonNull
    public static GuideBlockActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideBlockActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class that belongs to
        // R.layout.guide_block_activity.
        return (GuideBlockActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.guide_block_activity, null, false, bindingComponent);
    }
    @NonNull
    public static GuideBlockActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated view is added to root at once; with false, root only
     * supplies layout parameters.
     */
    @NonNull
    public static GuideBlockActivityBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GuideBlockActivityBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.guide_block_activity, root, attachToRoot, bindingComponent);
    }
    public static GuideBlockActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of a guide_block_activity hierarchy for the lookup and the cast to
     * hold.
     */
    public static GuideBlockActivityBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (GuideBlockActivityBinding)bind(bindingComponent, view, R.layout.guide_block_activity);
    }
}
