/*
 * Binds the guide_devices_list_screen layout to its list, heading, searching and not-found views
 * as final typed fields, with no data variables. The subclass finds the views and passes them to
 * the constructor. The static inflate and bind overloads give the layout id to DataBindingUtil,
 * which creates that subclass and returns it cast to this type. With no model bound, callers work
 * with the screen only through these fields.
 */
package com.alnero.meater_app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MEATERSpinner;

public abstract class GuideDevicesListScreenBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView discoverRecylerView;
    @NonNull
    public final TextView getHelpTextView;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView nearText;
    @NonNull
    public final TextView restartMeaterText;
    /**
     * The same view that getRoot() returns, typed as a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final LinearLayout scanDevices;
    @NonNull
    public final MEATERSpinner scanningSpinner;
    @NonNull
    public final RelativeLayout scanningViewsContainer;
    @NonNull
    public final TextView searchAgainText;
    @NonNull
    public final RelativeLayout searchingLayout;
    @NonNull
    public final TextView searchingMeaterText;
    @NonNull
    public final View topDivider;
    @NonNull
    public final RelativeLayout unableFindProbeLayout;
    @NonNull
    public final TextView unableToFindText;

    /**
     * Parameters come in alphabetical field order; the subclass reorders its view slots to match.
     */
    protected GuideDevicesListScreenBinding(DataBindingComponent _bindingComponent, View _root,
        int _localFieldCount, RecyclerView discoverRecylerView, TextView getHelpTextView,
        TextView headingText, ImageView image, TextView nearText, TextView restartMeaterText,
        RelativeLayout rootView, LinearLayout scanDevices, MEATERSpinner scanningSpinner,
        RelativeLayout scanningViewsContainer, TextView searchAgainText,
        RelativeLayout searchingLayout, TextView searchingMeaterText, View topDivider,
        RelativeLayout unableFindProbeLayout, TextView unableToFindText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.discoverRecylerView = discoverRecylerView;
        this.getHelpTextView = getHelpTextView;
        this.headingText = headingText;
        this.image = image;
        this.nearText = nearText;
        this.restartMeaterText = restartMeaterText;
        this.rootView = rootView;
        this.scanDevices = scanDevices;
        this.scanningSpinner = scanningSpinner;
        this.scanningViewsContainer = scanningViewsContainer;
        this.searchAgainText = searchAgainText;
        this.searchingLayout = searchingLayout;
        this.searchingMeaterText = searchingMeaterText;
        this.topDivider = topDivider;
        this.unableFindProbeLayout = unableFindProbeLayout;
        this.unableToFindText = unableToFindText;
    }
    /**
     * Uses the default component and no parent, so the hierarchy comes back unattached.
     */
    @NonNull
    public static GuideDevicesListScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static GuideDevicesListScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding that belongs to
        // R.layout.guide_devices_list_screen.
        return (GuideDevicesListScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.guide_devices_list_screen, null, false, bindingComponent);
    }
    @NonNull
    public static GuideDevicesListScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the view is added to root; with false, root only supplies layout
     * parameters.
     */
    @NonNull
    public static GuideDevicesListScreenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GuideDevicesListScreenBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.guide_devices_list_screen, root, attachToRoot, bindingComponent);
    }
    public static GuideDevicesListScreenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * view must be the root of a guide_devices_list_screen hierarchy for the lookup and cast to
     * hold.
     */
    public static GuideDevicesListScreenBinding bind(@NonNull View view,
        @Nullable DataBindingComponent bindingComponent) {
        return (GuideDevicesListScreenBinding)bind(bindingComponent, view, R.layout.guide_devices_list_screen);
    }
}
