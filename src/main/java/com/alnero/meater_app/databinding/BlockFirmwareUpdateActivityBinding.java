/*
 * Exposes the views of the block_firmware_update_activity layout as typed final fields, and offers
 * static factories to inflate that layout or bind to an existing inflated view. Each inflate or
 * bind overload that omits a DataBindingComponent fills in DataBindingUtil.getDefaultComponent().
 * It then delegates to the overload that takes one, which calls DataBindingUtil with
 * R.layout.block_firmware_update_activity. A subclass such as
 * BlockFirmwareUpdateActivityBindingImpl locates the views and supplies them through the protected
 * constructor. The class declares no variables, so all interaction happens through the view
 * fields.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alnero.meater_app.R;
import com.alnero.meater_app.views.MEATERSpinner;

/**
 * Abstract; instances come from the static factories, which return the binding registered for this
 * layout.
 */
public abstract class  BlockFirmwareUpdateActivityBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout blockImageContainer;

    @NonNull
    public final TextView downloadCompleteDetail1;

    @NonNull
    public final TextView downloadCompleteDetail2;

    @NonNull
    public final TextView downloadCompleteLabel;

    @NonNull
    public final MEATERSpinner downloadSpinner;

    @NonNull
    public final TextView downloadStartDetailText;

    @NonNull
    public final TextView downloadStartText;

    @NonNull
    public final TextView gotIt;

    @NonNull
    public final ProgressBar progressIndicator;

    @NonNull
    public final LinearLayout progressViewScreen;

    /**
     * The layout's root view, which the subclass takes from slot 0 of its mapped array.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView startUpdate;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final LinearLayout textLayoutContainer;

    @NonNull
    public final LinearLayout updateFinishScreen;

    @NonNull
    public final TextView updateLater;

    /**
     * Stores each reference once in a final field. localFieldCount goes to ViewDataBinding to size
     * its observer tracking, and the subclass passes zero.
     */
    protected BlockFirmwareUpdateActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout blockImageContainer, TextView downloadCompleteDetail1, TextView downloadCompleteDetail2, TextView downloadCompleteLabel, MEATERSpinner downloadSpinner, TextView downloadStartDetailText, TextView downloadStartText, TextView gotIt, ProgressBar progressIndicator, LinearLayout progressViewScreen, ScrollView scrollView, TextView startUpdate, TextView text1, TextView text3, TextView text4, TextView text5, TextView text6, LinearLayout textLayoutContainer, LinearLayout updateFinishScreen, TextView updateLater) {
        super(bindingComponent, root, localFieldCount);
        this.blockImageContainer = blockImageContainer;
        this.downloadCompleteDetail1 = downloadCompleteDetail1;
        this.downloadCompleteDetail2 = downloadCompleteDetail2;
        this.downloadCompleteLabel = downloadCompleteLabel;
        this.downloadSpinner = downloadSpinner;
        this.downloadStartDetailText = downloadStartDetailText;
        this.downloadStartText = downloadStartText;
        this.gotIt = gotIt;
        this.progressIndicator = progressIndicator;
        this.progressViewScreen = progressViewScreen;
        this.scrollView = scrollView;
        this.startUpdate = startUpdate;
        this.text1 = text1;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.textLayoutContainer = textLayoutContainer;
        this.updateFinishScreen = updateFinishScreen;
        this.updateLater = updateLater;
    }

    @NonNull
    public static BlockFirmwareUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so a component set through
        // DataBindingUtil.setDefaultComponent is picked up here.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockFirmwareUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true, the inflated tree is added to root immediately. With false, root
        // only provides layout parameters.
        return DataBindingUtil.<BlockFirmwareUpdateActivityBinding>inflate(inflater, R.layout.block_firmware_update_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static BlockFirmwareUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BlockFirmwareUpdateActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the caller must attach the returned root and supply its
        // layout parameters.
        return DataBindingUtil.<BlockFirmwareUpdateActivityBinding>inflate(inflater, R.layout.block_firmware_update_activity, null, false, bindingComponent);
    }

    public static BlockFirmwareUpdateActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static BlockFirmwareUpdateActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // For a view already inflated from block_firmware_update_activity. The cast holds only if
        // the binding registered for that layout is this type.
        return (BlockFirmwareUpdateActivityBinding)bind(bindingComponent, view, R.layout.block_firmware_update_activity);
    }
}
