/*
 * Binds the guide_block_animation_views layout to its animated block image and its LinearLayout
 * root, with no data variables. The static inflate and bind overloads pass the layout id to
 * DataBindingUtil, which creates the concrete binding and returns it cast to this type.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.BlockImageAnimationView;

public abstract class GuideBlockAnimationViewsBinding extends ViewDataBinding {
    @NonNull
    public final BlockImageAnimationView blockImageAnimated;
    @NonNull
    public final LinearLayout viewsContainer;

    /**
     * Stores the two views the subclass located; both fields are final, so they stay fixed for the
     * life of the binding.
     */
    protected GuideBlockAnimationViewsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , BlockImageAnimationView blockImageAnimated, LinearLayout viewsContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockImageAnimated = blockImageAnimated;
        this.viewsContainer = viewsContainer;
    }
    /**
     * Uses the default component and no parent, so the hierarchy comes back unattached.
     */
    @NonNull
    public static GuideBlockAnimationViewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideBlockAnimationViewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        return (GuideBlockAnimationViewsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.guide_block_animation_views, null, false, bindingComponent);
    }
    @NonNull
    public static GuideBlockAnimationViewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the view is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static GuideBlockAnimationViewsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GuideBlockAnimationViewsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.guide_block_animation_views, root, attachToRoot, bindingComponent);
    }
    public static GuideBlockAnimationViewsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of a guide_block_animation_views hierarchy for the cast to hold.
     */
    public static GuideBlockAnimationViewsBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (GuideBlockAnimationViewsBinding)bind(bindingComponent, view, R.layout.guide_block_animation_views);
    }
}
